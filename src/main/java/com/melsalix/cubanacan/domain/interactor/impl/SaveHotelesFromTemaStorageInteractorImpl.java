/*
 * Stores a list of hotels for a theme id through storeHotelesFromIdTema, then notifies the
 * callback with either the mapped list or the exception. idTema and hotels are set once in the
 * constructor and read by run. The callback can be dropped later with unregisterCallBack.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesFromTemaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

import java.util.List;

public class SaveHotelesFromTemaStorageInteractorImpl extends AbstractInteractor implements SaveHotelesFromTemaStorageInteractor {

    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private Callback callback;
    private List<Hotel> hotels;
    private int idTema;

    public SaveHotelesFromTemaStorageInteractorImpl(Executor threadExecutor,
                                                    MainThread mainThread,
                                                    HotelesRepositoryStorage hotelesRepositoryStorage,
                                                    int idTema,
                                                    List<Hotel> hotels, Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.idTema = idTema;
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
            // If this throws, none of the hotels are reported as saved. Whether part of the list
            // was already written depends on the repository.
            hotelesRepositoryStorage.storeHotelesFromIdTema(idTema, hotels);
            if (callback != null) {
                // A throw inside onSaveHotelesFromTemaSuccessfull is caught below, so the same
                // callback may receive a success call followed by an exception call.
                callback.onSaveHotelesFromTemaSuccessfull(HotelDataMapper.transform(hotels));
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onSaveHotelesFromTemaException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
