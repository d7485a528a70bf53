/*
 * Fetches one Destino by id from DestinosRepositoryCloud and hands the result to the callback
 * through MainThread.post: success with the unmapped Destino, or fail when the repository returns
 * null. run declares throws Exception and lets repository errors escape to its caller.
 * procedureException posts a given error to onLoadDestinoException. Each posted Runnable checks
 * the callback when it executes, so calling unregisterCallBack after posting but before execution
 * still suppresses delivery.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadDestinoCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryCloud;
import com.melsalix.cubanacan.storage.model.Destino;

public class LoadDestinoCloudInteractorImpl extends AbstractInteractor implements LoadDestinoCloudInteractor {

    private LoadDestinoCloudInteractor.Callback callback;
    private DestinosRepositoryCloud destinosRepositoryCloud;
    /**
     * Id passed unchanged to loadDestino, fixed at construction.
     */
    private int id;

    public LoadDestinoCloudInteractorImpl(Executor threadExecutor, MainThread mainThread, DestinosRepositoryCloud destinosRepositoryCloud, int id, Callback callback) {
        super(threadExecutor, mainThread);

        this.destinosRepositoryCloud = destinosRepositoryCloud;
        this.callback = callback;
        this.id = id;

    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception error) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadDestinoException(error);
                }
            }
        });
    }

    @Override
    public void run() throws Exception {

        // Final so the anonymous Runnable can capture it.
        final Destino destino = destinosRepositoryCloud.loadDestino(id);

        if (destino != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadDestinoSuccessful(destino);
                    }
                }
            });
        } else {

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadDestinoFail();
                    }
                }
            });
        }
    }
}
