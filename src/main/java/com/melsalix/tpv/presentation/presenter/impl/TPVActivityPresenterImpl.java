/*
 * Connects the payment view to a PrepareTpvDataCloudInteractor. Each prepareTpvData call builds a
 * new interactor from the executor and main thread held by AbstractPresenter, the repository and
 * the request arguments, with this presenter as its callback, then starts it. The interactor's
 * three outcomes are forwarded unchanged to the View passed to the constructor, and the presenter
 * keeps no state of its own between calls.
 */
package com.melsalix.tpv.presentation.presenter.impl;

import com.melsalix.tpv.domain.executor.Executor;
import com.melsalix.tpv.domain.executor.MainThread;
import com.melsalix.tpv.domain.interactor.PrepareTpvDataCloudInteractor;
import com.melsalix.tpv.domain.interactor.impl.PrepareTpvDataCloudInteractorImpl;
import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.domain.model.TPVResponse;
import com.melsalix.tpv.domain.repository.PayRepositoryCloud;
import com.melsalix.tpv.presentation.presenter.TPVActivityPresenter;

public class TPVActivityPresenterImpl extends AbstractPresenter
        implements TPVActivityPresenter, PrepareTpvDataCloudInteractor.Callback {

    private View callback;

    private PayRepositoryCloud payRepositoryCloud;

    public TPVActivityPresenterImpl(Executor executor, MainThread mainThread,
                                      View callback, PayRepositoryCloud payRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.payRepositoryCloud = payRepositoryCloud;
    }

    @Override
    public void prepareTpvData(String urlBase, String urlPay, String authToken, TPVInfoRequest tpvInfo) {
        // A new interactor per call means requests share no per-call state; only the repository
        // instance is reused across calls.
        PrepareTpvDataCloudInteractor interactor = new PrepareTpvDataCloudInteractorImpl(mExecutor, mMainThread, payRepositoryCloud,
                urlBase, urlPay, authToken, tpvInfo, this);
        interactor.execute();
    }

    @Override
    public void onPrepareTpvDataSuccessful(TPVResponse tpvResponse) {
        this.callback.onPrepareTpvDataSuccessful(tpvResponse);
    }

    @Override
    public void onPrepareTpvDataFail() {
        this.callback.onPrepareTpvDataFail();
    }

    @Override
    public void onPrepareTpvDataException(final Exception exception) {
        this.callback.onPrepareTpvDataException(exception);
    }
}
