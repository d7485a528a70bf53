/*
 * Fetches the tema list from the cloud repository and reports the outcome on the main thread
 * through mMainThread.post. A non-null list goes to onLoadTemasSuccessful and a null list goes to
 * onLoadTemasFail. Exceptions are not caught in run, and procedureException posts them to
 * onLoadTemasException. Each posted Runnable rereads the callback field when it runs, so a call to
 * unregisterCallBack after posting still suppresses delivery.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadTemasCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryCloud;

import java.util.List;

/**
 * This class is an implementation of {@link LoadTemasCloudInteractor} that retrieve temas list from
 * cloud repository
 */
public class LoadTemasCloudInteractorImpl extends AbstractInteractor
        implements LoadTemasCloudInteractor {

    private LoadTemasCloudInteractor.Callback callback;

    private TemasRepositoryCloud motivosViajeRepositoryCloud;

    public LoadTemasCloudInteractorImpl(Executor threadExecutor,
                                        MainThread mainThread,
                                        TemasRepositoryCloud motivosViajeRepositoryCloud,
                                        Callback callback) {
        super(threadExecutor, mainThread);
        this.motivosViajeRepositoryCloud = motivosViajeRepositoryCloud;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception e) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onLoadTemasException(e);
                }
            }
        });
    }

    @Override
    public void run() throws Exception {
        // The list is a raw List and is passed on unmapped. It is final so the anonymous Runnable
        // can capture it.
        final List temaList = this.motivosViajeRepositoryCloud.loadTemas();
        // Null is the only fail signal here; an empty list still counts as success.
        if(temaList != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoadTemasSuccessful(temaList);
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoadTemasFail();
                    }
                }
            });
        }
    }
}
