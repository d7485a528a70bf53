/*
 * Stores a whole list of hotels with storeHoteles and reports the outcome through a callback.
 * Unlike the id-based hotel savers, it holds no id: only the repository, the list and the
 * callback, all set by the constructor.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

import java.util.List;

public class SaveHotelesStorageInteractorImpl extends AbstractInteractor implements SaveHotelesStorageInteractor {

    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private Callback callback;
    private List<Hotel> hotels;

    public SaveHotelesStorageInteractorImpl(Executor threadExecutor,
                                            MainThread mainThread,
                                            HotelesRepositoryStorage hotelesRepositoryStorage,
                                            List<Hotel> hotels, Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.hotels = hotels;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            // An empty list is passed through as it is. If no exception occurs, the callback then
            // receives the mapping of that empty list.
            hotelesRepositoryStorage.storeHoteles(hotels);
            if (callback != null) {
                callback.onSaveHotelesSuccessfull(HotelDataMapper.transform(hotels));
            }
        } catch (Exception e) {
            if (callback != null) {
                // The exception is handed over as caught, with no wrapping or logging, so the
                // callback is the only place it surfaces.
                callback.onSaveHotelesException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
