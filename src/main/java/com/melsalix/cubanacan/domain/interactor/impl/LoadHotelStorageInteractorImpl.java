/*
 * Loads one Hotel by id from HotelesRepositoryStorage, converts it with HotelDataMapper and calls
 * the callback synchronously on the thread running run(), with no post through MainThread. There
 * are two outcomes. The mapped hotel goes to onLoadHotelStorageSuccessful, or an exception raised
 * while loading or mapping goes to onLoadHotelStorageException; no null check separates out a
 * missing hotel.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

public class LoadHotelStorageInteractorImpl extends AbstractInteractor implements LoadHotelStorageInteractor {

    private Callback callback;
    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private int id;

    public LoadHotelStorageInteractorImpl(Executor threadExecutor, MainThread mainThread, HotelesRepositoryStorage hotelesRepositoryStorage, int id, Callback callback) {

        super(threadExecutor, mainThread);

        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(Exception error) {

    }

    @Override
    public void run() {

        // The try covers both the load and the transform call, so a failure in either ends in the
        // exception callback instead of escaping run.
        try {
            Hotel hotel = hotelesRepositoryStorage.loadHotel(id);
            if (callback != null){
                callback.onLoadHotelStorageSuccessful(HotelDataMapper.transform(hotel));
            }
        } catch (final Exception e) {
            if (callback != null) {
                callback.onLoadHotelStorageException(e);
            }

        }
    }

}
