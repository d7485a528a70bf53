/*
 * Fetches the hotels that belong to one destino id from HotelesRepositoryCloud and posts the
 * outcome through MainThread. The raw list goes to onLoadHotelesFromIdDestinoSuccessful, or
 * onLoadHotelesFromIdDestinoFail is called when the repository returns null, and an empty list is
 * treated as success. Exceptions from the load escape run, and procedureException posts a given
 * error to onLoadHotelesFromIdDestinoException. Every delivery checks the callback inside its
 * Runnable, so unregisterCallBack takes effect even for posts made before it.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromDestinoCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;

import java.util.List;

public class LoadHotelesFromDestinoCloudInteractorImpl extends AbstractInteractor implements LoadHotelesFromDestinoCloudInteractor {

    private LoadHotelesFromDestinoCloudInteractor.Callback callback;

    private HotelesRepositoryCloud hotelesRepositoryCloud;

    /**
     * Destino id used as the filter for loadHotelesFromDestino, fixed at construction.
     */
    private int idDestino;

    public LoadHotelesFromDestinoCloudInteractorImpl(Executor threadExecutor, MainThread mainThread, HotelesRepositoryCloud hotelesRepositoryCloud, int idDestino, Callback callback) {
        super(threadExecutor, mainThread);

        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.callback = callback;
        this.idDestino = idDestino;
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
                    callback.onLoadHotelesFromIdDestinoException(error);
                }
            }
        });

    }

    @Override
    public void run() throws Exception {

        // Final so the posted Runnable can capture it; the list is passed on unmapped.
        final List hotelList = hotelesRepositoryCloud.loadHotelesFromDestino(idDestino);

        if (hotelList != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null){
                        callback.onLoadHotelesFromIdDestinoSuccessful(hotelList);
                    }
                }
            });
        } else {

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadHotelesFromIdDestinoFail();
                    }
                }
            });
        }
    }
}
