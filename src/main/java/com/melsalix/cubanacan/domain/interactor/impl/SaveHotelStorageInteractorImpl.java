/*
 * Saves or updates one Hotel in HotelesRepositoryStorage when run, then reports either the mapped
 * hotel or the caught exception to the callback. The callback is optional: if it was passed in as
 * null or cleared by unregisterCallBack, run stores without reporting.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveHotelStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

public class SaveHotelStorageInteractorImpl extends AbstractInteractor implements SaveHotelStorageInteractor {

    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private Callback callback;
    private Hotel hotel;

    public SaveHotelStorageInteractorImpl(Executor threadExecutor,
                                          MainThread mainThread,
                                          HotelesRepositoryStorage hotelesRepositoryStorage,
                                          Hotel hotel, Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.hotel = hotel;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            // saveOrUpdate returns before HotelDataMapper.transform sees the hotel, so the mapped
            // value reflects the object after the repository call.
            hotelesRepositoryStorage.saveOrUpdate(hotel);
            if (callback != null) {
                callback.onSaveHotelSuccessfull(HotelDataMapper.transform(hotel));
            }
        }catch(Exception e){
            if (callback != null) {
                // Reached for failures from saveOrUpdate, from the mapper or from
                // onSaveHotelSuccessfull. Only Exception subclasses are caught, so an Error still
                // propagates out of run.
                callback.onSaveHotelException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
