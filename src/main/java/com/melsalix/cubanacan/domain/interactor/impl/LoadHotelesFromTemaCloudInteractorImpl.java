/*
 * Fetches the hotel list for one theme id from HotelesRepositoryCloud and reports the outcome to a
 * callback on the main thread. run() may throw, and procedureException() is the path that forwards
 * such an exception to the callback. A null list from the repository is reported as a failure, and
 * any non-null list, even an empty one, is reported as a success. The callback is held in a field
 * that unregisterCallBack() nulls, so each posted Runnable checks it again when it runs.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromTemaCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;

import java.util.List;

public class LoadHotelesFromTemaCloudInteractorImpl extends AbstractInteractor implements LoadHotelesFromTemaCloudInteractor {

    private HotelesRepositoryCloud hotelesRepositoryCloud;
    private LoadHotelesFromTemaCloudInteractor.Callback callback;
    /**
     * Theme id given to the cloud query. It is set only in the constructor.
     */
    private int idTema;

    public LoadHotelesFromTemaCloudInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             HotelesRepositoryCloud hotelesRepositoryCloud,
                                                             int id,
                                                             final LoadHotelesFromTemaCloudInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.callback = callback;
        this.idTema = id;
    }

    @Override
    public void unregisterCallBack() {
        callback = null;
    }

    @Override
    public void procedureException(Exception e) {

        // The exception is posted rather than delivered inline, so the callback always runs on the
        // main thread, whatever thread handed the exception in.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadHotelesFromIdTemaException(e);
                }

            }
        });

    }

    @Override
    public void run() throws Exception {

        final List hotelList = hotelesRepositoryCloud.loadHotelesFromTema(idTema);

        // Null and empty are told apart: null goes to onLoadHotelesFromIdTemaFail(), while an
        // empty list goes to the success method with zero hotels.
        if (hotelList != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is checked when the Runnable executes, which covers an
                    // unregisterCallBack() call made after posting.
                    if (callback != null) {
                        callback.onLoadHotelesFromIdTemaSuccessful(hotelList);
                    }

                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadHotelesFromIdTemaFail();
                    }

                }
            });
        }
    }
}
