/*
 * Presenter contract for preparing payment data from the server, with the View callbacks for its
 * three outcomes: success with a TPVResponse, failure without one, or an exception.
 */
package com.melsalix.tpv.presentation.presenter;

import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.domain.model.TPVResponse;
import com.melsalix.tpv.presentation.ui.BaseView;

public interface TPVActivityPresenter {

    void prepareTpvData(String urlBase, String urlPay, String authToken, TPVInfoRequest tpvInfo);

    interface View extends BaseView {
        void onPrepareTpvDataSuccessful(TPVResponse tpvResponse);

        void onPrepareTpvDataFail();

        void onPrepareTpvDataException(final Exception exception);
    }

}
