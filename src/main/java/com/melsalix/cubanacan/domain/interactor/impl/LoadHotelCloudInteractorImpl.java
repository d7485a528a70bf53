/*
 * Fetches one Hotel by id from HotelesRepositoryCloud and posts the outcome through MainThread:
 * onLoadHotelSuccessful with the unmapped hotel, or onLoadHotelFail when the repository returns
 * null. Errors thrown by loadHotel leave run, which declares throws Exception. procedureException
 * posts a given error to onLoadHotelException. The callback is null-checked inside each Runnable
 * at delivery time, so unregistering after the result has been posted still prevents the call.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.storage.model.Hotel;

public class LoadHotelCloudInteractorImpl extends AbstractInteractor implements LoadHotelCloudInteractor {

    private LoadHotelCloudInteractor.Callback callback;
    private HotelesRepositoryCloud hotelesRepositoryCloud;
    /**
     * Hotel id sent to loadHotel, set once by the constructor.
     */
    private int id;

    public LoadHotelCloudInteractorImpl(Executor threadExecutor, MainThread mainThread, HotelesRepositoryCloud hotelesRepositoryCloud, int id, Callback callback) {
        super(threadExecutor, mainThread);

        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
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
                    callback.onLoadHotelException(error);
                }
            }
        });
    }

    @Override
    public void run() throws Exception {

        // Final so the success Runnable can capture it.
        final Hotel hotel = hotelesRepositoryCloud.loadHotel(id);

        if (hotel != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadHotelSuccessful(hotel);
                    }
                }
            });
        } else {

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadHotelFail();
                    }
                }
            });
        }
    }
}
