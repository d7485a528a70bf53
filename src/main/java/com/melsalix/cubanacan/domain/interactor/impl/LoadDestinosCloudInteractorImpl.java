/*
 * Fetches the full destino list from DestinosRepositoryCloud and posts the outcome through
 * MainThread: the list on success, or fail when the repository returns null. An empty but non-null
 * list counts as success. run lets repository exceptions propagate, and procedureException posts a
 * supplied error to onLoadDestinosException. Posted Runnables read the callback field only when
 * they run, so unregisterCallBack also blocks deliveries already queued.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadDestinosCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryCloud;

import java.util.List;

public class LoadDestinosCloudInteractorImpl extends AbstractInteractor implements LoadDestinosCloudInteractor {

    private LoadDestinosCloudInteractor.Callback callback;

    private DestinosRepositoryCloud destinosRepositoryCloud;

    public LoadDestinosCloudInteractorImpl(Executor threadExecutor, MainThread mainThread, DestinosRepositoryCloud destinosRepositoryCloud, Callback callback) {
        super(threadExecutor, mainThread);

        this.destinosRepositoryCloud = destinosRepositoryCloud;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }


    @Override
    public void procedureException(final Exception error) {

        // Posted like the success and fail paths, so errors also reach the callback through
        // mMainThread.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadDestinosException(error);
                }
            }
        });

    }

    @Override
    public void run() throws Exception {

        // Raw list with no mapping: the same reference is handed to onLoadDestinosSuccessful.
        final List destinoList = destinosRepositoryCloud.loadDestinos();

        if (destinoList != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null){
                    callback.onLoadDestinosSuccessful(destinoList);
                    }
                }
            });
        } else {

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadDestinosFail();
                    }
                }
            });
        }
    }
}
