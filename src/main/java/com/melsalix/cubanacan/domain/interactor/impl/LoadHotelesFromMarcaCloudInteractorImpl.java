/*
 * Fetches the hotels for one marca id from HotelesRepositoryCloud and posts the outcome through
 * MainThread. The unmapped list goes to onLoadHotelesFromIdMarcaSuccessful, or
 * onLoadHotelesFromIdMarcaFail is called when the repository returns null, and an empty list
 * counts as success. run declares throws Exception, so load errors leave it, and
 * procedureException posts a supplied error to onLoadHotelesFromIdMarcaException. The callback
 * null checks run inside each posted Runnable, so an unregisterCallBack made after posting still
 * stops the call.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromMarcaCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;

import java.util.List;

public class LoadHotelesFromMarcaCloudInteractorImpl extends AbstractInteractor implements LoadHotelesFromMarcaCloudInteractor {

    private LoadHotelesFromMarcaCloudInteractor.Callback callback;

    private HotelesRepositoryCloud hotelesRepositoryCloud;

    /**
     * Marca id passed to loadHotelesFromMarca, fixed once the interactor is built.
     */
    private int idMarca;

    public LoadHotelesFromMarcaCloudInteractorImpl(Executor threadExecutor, MainThread mainThread, HotelesRepositoryCloud hotelesRepositoryCloud, int idMarca, Callback callback) {
        super(threadExecutor, mainThread);

        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.callback = callback;
        this.idMarca = idMarca;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }


    @Override
    public void procedureException(final Exception error) {

        // Posted like the success and fail paths, so all three callbacks are delivered through
        // mMainThread.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoadHotelesFromIdMarcaException(error);
                }
            }
        });

    }

    @Override
    public void run() throws Exception {

        // Final for capture by the Runnable; the same list reference reaches the callback.
        final List hotelList = hotelesRepositoryCloud.loadHotelesFromMarca(idMarca);

        if (hotelList != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null){
                        callback.onLoadHotelesFromIdMarcaSuccessful(hotelList);
                    }
                }
            });
        } else {

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadHotelesFromIdMarcaFail();
                    }
                }
            });
        }
    }
}
