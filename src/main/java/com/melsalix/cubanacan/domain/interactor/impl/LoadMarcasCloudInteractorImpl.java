/*
 * Fetches the brand list from MarcasRepositoryCloud and reports it to a callback through the main
 * thread. run() throws any repository exception outward. procedureException() is the method that
 * posts an exception to the callback's onLoadMarcasException. A null list leads to
 * onLoadMarcasFail(), and any other list leads to onLoadMarcasSuccessful(). Every delivery
 * re-checks the callback field when it runs, so unregisterCallBack() takes effect even for
 * Runnables that are already posted.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadMarcasCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.MarcasRepositoryCloud;

import java.util.List;

public class LoadMarcasCloudInteractorImpl extends AbstractInteractor implements LoadMarcasCloudInteractor {

    private MarcasRepositoryCloud marcasRepositoryCloud;
    private LoadMarcasCloudInteractor.Callback callback;

    public LoadMarcasCloudInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             MarcasRepositoryCloud marcasRepositoryCloud,
                                                             final LoadMarcasCloudInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.marcasRepositoryCloud = marcasRepositoryCloud;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        callback = null;
    }

    @Override
    public void procedureException(Exception e) {

        // The exception is posted so that the callback always sees it on the main thread.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadMarcasException(e);
                }

            }
        });

    }

    @Override
    public void run() throws Exception {

        final List marcaList = marcasRepositoryCloud.loadMarcas();

        // A null result is treated as a failure. An empty list is still a success.
        if (marcaList != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // The field is read at execution time, not captured at posting, so
                    // unregistering between posting and running prevents the call.
                    if (callback != null) {
                        callback.onLoadMarcasSuccessful(marcaList);
                    }

                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadMarcasFail();
                    }

                }
            });
        }
    }
}
