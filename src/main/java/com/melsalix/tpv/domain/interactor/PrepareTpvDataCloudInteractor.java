/*
 * Contract for the interactor that prepares TPV data in the cloud; its Callback receives a
 * response, a plain failure, or the thrown exception.
 */
package com.melsalix.tpv.domain.interactor;

import com.melsalix.tpv.domain.interactor.base.Interactor;
import com.melsalix.tpv.domain.model.TPVResponse;

public interface PrepareTpvDataCloudInteractor extends Interactor {

    interface Callback {
        void onPrepareTpvDataSuccessful(TPVResponse response);

        void onPrepareTpvDataFail();

        void onPrepareTpvDataException(Exception e);
    }
}
