/*
 * Interactor contract for a tax value. Success passes a boxed Double, server failure has no
 * argument, and exceptions are passed on.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;

public interface GetTaxCloudInteractor extends Interactor {
    interface Callback{
        void onGetTaxSuccessful(Double response);
        void onGetTaxServerFail();
        void onGetTaxException(Exception e);
    }
}
