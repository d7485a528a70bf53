/*
 * Interactor that asks PayRepositoryCloud to prepare TPV data for a request and reports the result
 * through its Callback. The constructor stores the URLs, token and request, and passes the
 * executor and main thread to AbstractInteractor. run makes the blocking repository call on
 * whatever thread invokes it, which is a pool worker when ThreadExecutor drives it. Each outcome
 * is posted to MainThread so the Callback runs there.
 */
package com.melsalix.tpv.domain.interactor.impl;

import com.melsalix.tpv.domain.executor.Executor;
import com.melsalix.tpv.domain.executor.MainThread;
import com.melsalix.tpv.domain.interactor.PrepareTpvDataCloudInteractor;
import com.melsalix.tpv.domain.interactor.base.AbstractInteractor;
import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.domain.model.TPVResponse;
import com.melsalix.tpv.domain.repository.PayRepositoryCloud;

public class PrepareTpvDataCloudInteractorImpl extends AbstractInteractor implements PrepareTpvDataCloudInteractor {

    private  PayRepositoryCloud payRepositoryCloud;
    private  Callback callback;
    private String baseUrl;
    private String url;
    private String authToken;
    private TPVInfoRequest tpvInfoRequest;

    public PrepareTpvDataCloudInteractorImpl(Executor threadExecutor,
                                             MainThread mainThread,
                                             PayRepositoryCloud payRepositoryCloud,
                                             String baseUrl,
                                             String url,
                                             String authToken,
                                             TPVInfoRequest tpvInfoRequest,
                                             Callback callback) {
        super(threadExecutor, mainThread);
        this.baseUrl = baseUrl;
        this.url = url;
        this.authToken = authToken;
        this.payRepositoryCloud = payRepositoryCloud;
        this.tpvInfoRequest = tpvInfoRequest;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // A non-null response means success, and null means failure without a response. Any
            // Exception thrown in this block, including one from a post, goes to
            // onPrepareTpvDataException.
            final TPVResponse response = payRepositoryCloud.prepareTpvData(baseUrl, url, authToken, tpvInfoRequest);
            if (response != null) {
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The response is captured as final so the posted Runnable can hand it
                        // over later on the main thread.
                        callback.onPrepareTpvDataSuccessful(response);
                    }
                });
            }else{
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPrepareTpvDataFail();
                    }
                });
            }
        }catch (Exception e){
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPrepareTpvDataException(e);
                }
            });
        }
    }

}
