/*
 * Fetches a single theme by id from TemasRepositoryCloud and reports it to a callback on the main
 * thread. run() propagates any repository exception, and procedureException() posts a received
 * exception to onLoadTemaException. A null Tema is reported through onLoadTemaFail(), and a
 * non-null one through onLoadTemaSuccessful(). The callback field is nulled by
 * unregisterCallBack() and checked again inside each posted Runnable.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadTemaCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryCloud;
import com.melsalix.cubanacan.storage.model.Tema;

public class LoadTemaCloudInteractorImpl extends AbstractInteractor implements LoadTemaCloudInteractor {

    private TemasRepositoryCloud temasRepositoryCloud;
    private LoadTemaCloudInteractor.Callback callback;
    /**
     * Id of the theme to request. It is set only in the constructor.
     */
    private int id;

    public LoadTemaCloudInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             TemasRepositoryCloud temasRepositoryCloud,
                                                             int id,
                                                             final LoadTemaCloudInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.temasRepositoryCloud = temasRepositoryCloud;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void unregisterCallBack() {
        callback = null;
    }

    @Override
    public void procedureException(Exception e) {

        // Posting ensures the exception reaches the callback on the main thread.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadTemaException(e);
                }

            }
        });

    }

    @Override
    public void run() throws Exception {

        final Tema tema = temasRepositoryCloud.loadTema(id);

        // Only null is treated as not found. Any returned Tema object counts as success.
        if (tema != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadTemaSuccessful(tema);
                    }

                }
            });
        } else {
            // This is the null branch: the repository returned no theme for this id.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadTemaFail();
                    }

                }
            });
        }
    }
}
