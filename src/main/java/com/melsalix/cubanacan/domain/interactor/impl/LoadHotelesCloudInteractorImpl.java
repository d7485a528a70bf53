/*
 * Fetches every hotel from HotelesRepositoryCloud and posts the result through MainThread: the raw
 * list on success, or onLoadHotelesFail when the repository returns null. An empty list still
 * counts as success. run declares throws Exception and lets load errors propagate, and
 * procedureException posts a supplied error to onLoadHotelesException. Each Runnable checks the
 * callback only when it executes, so unregisterCallBack also cancels deliveries already queued.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;

import java.util.List;

public class LoadHotelesCloudInteractorImpl extends AbstractInteractor implements LoadHotelesCloudInteractor {

    private LoadHotelesCloudInteractor.Callback callback;

    private HotelesRepositoryCloud hotelesRepositoryCloud;

    public LoadHotelesCloudInteractorImpl(Executor threadExecutor, MainThread mainThread, HotelesRepositoryCloud hotelesRepositoryCloud, Callback callback) {
        super(threadExecutor, mainThread);

        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        // Nulling the field is the only cancellation; the repository call in run is not
        // interrupted.
        this.callback = null;
    }


    @Override
    public void procedureException(final Exception error) {

        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadHotelesException(error);
                }
            }
        });

    }

    @Override
    public void run() throws Exception {

        // Not mapped; the same list reference goes to onLoadHotelesSuccessful.
        final List hotelList = hotelesRepositoryCloud.loadHoteles();

        if (hotelList != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null){
                    callback.onLoadHotelesSuccessful(hotelList);
                    }
                }
            });
        } else {

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadHotelesFail();
                    }
                }
            });
        }
    }
}
