/*
 * Stores a list of hotels linked to a destination id through storeHotelesFromIdDestino, then
 * notifies the callback. The constructor takes idDestino before the hotel list, and both stay
 * fixed for the life of the object. Results go to onSaveHotelesFromDestinoSuccessfull and failures
 * to onSaveHotelesFromDestinoException; a cleared callback silences both.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesFromDestinoStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

import java.util.List;

public class SaveHotelesFromDestinoStorageInteractorImpl extends AbstractInteractor implements SaveHotelesFromDestinoStorageInteractor {

    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private Callback callback;
    private List<Hotel> hotels;
    /**
     * A primitive int, so there is no null case. Any value, including zero or a negative number,
     * goes unchanged to the repository.
     */
    private int idDestino;

    public SaveHotelesFromDestinoStorageInteractorImpl(Executor threadExecutor,
                                                       MainThread mainThread,
                                                       HotelesRepositoryStorage hotelesRepositoryStorage,
                                                       int idDestino,
                                                       List<Hotel> hotels, Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.idDestino = idDestino;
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
            hotelesRepositoryStorage.storeHotelesFromIdDestino(idDestino, hotels);
            if (callback != null) {
                // The list mapped here is the same reference that was given to the repository. Any
                // change the repository made to it or to its elements shows in the mapped result.
                callback.onSaveHotelesFromDestinoSuccessfull(HotelDataMapper.transform(hotels));
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onSaveHotelesFromDestinoException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
