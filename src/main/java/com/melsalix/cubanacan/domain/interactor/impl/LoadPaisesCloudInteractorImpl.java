/*
 * Fetches the country list from PaisesRepositoryCloud and reports the result to a callback on the
 * main thread. run() propagates repository exceptions, and procedureException() posts a received
 * exception to onLoadPaisesException. When the list is null, onLoadPaisesFail() is called;
 * otherwise onLoadPaisesSuccessful() receives the list, which may be empty. Every posted Runnable
 * re-reads the callback field, so unregisterCallBack() suppresses pending deliveries.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadPaisesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.PaisesRepositoryCloud;

import java.util.List;

public class LoadPaisesCloudInteractorImpl extends AbstractInteractor implements LoadPaisesCloudInteractor {

    private PaisesRepositoryCloud paisesRepositoryCloud;
    private LoadPaisesCloudInteractor.Callback callback;

    public LoadPaisesCloudInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             PaisesRepositoryCloud paisesRepositoryCloud,
                                                             final LoadPaisesCloudInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.paisesRepositoryCloud = paisesRepositoryCloud;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        callback = null;
    }

    @Override
    public void procedureException(Exception e) {

        // The exception is routed through the main thread, matching the success and fail paths.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadPaisesException(e);
                }

            }
        });

    }

    @Override
    public void run() throws Exception {

        final List countries = paisesRepositoryCloud.loadPaises();

        // A null result is the failure case. A returned empty list is passed on as success.
        if (countries != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadPaisesSuccessful(countries);
                    }

                }
            });
        } else {
            // This branch is taken only when the repository returned null.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadPaisesFail();
                    }

                }
            });
        }
    }
}
