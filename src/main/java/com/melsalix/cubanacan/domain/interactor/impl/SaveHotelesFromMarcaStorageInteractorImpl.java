/*
 * Stores a list of hotels under an int id through storeHotelesFromIdMarca and reports the outcome
 * to a callback. The id is held in a field named idDestino; that value and the list are fixed at
 * construction and passed on as they are. A successful store yields the mapped list through
 * onSaveHotelesFromMarcaSuccessfull. Any Exception along the way goes to
 * onSaveHotelesFromMarcaException.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesFromMarcaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

import java.util.List;

public class SaveHotelesFromMarcaStorageInteractorImpl extends AbstractInteractor implements SaveHotelesFromMarcaStorageInteractor {

    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private Callback callback;
    private List<Hotel> hotels;
    /**
     * Holds the id that run passes as the first argument to storeHotelesFromIdMarca.
     */
    private int idDestino;

    public SaveHotelesFromMarcaStorageInteractorImpl(Executor threadExecutor,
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
            hotelesRepositoryStorage.storeHotelesFromIdMarca(idDestino, hotels);
            if (callback != null) {
                callback.onSaveHotelesFromMarcaSuccessfull(HotelDataMapper.transform(hotels));
            }
        } catch (Exception e) {
            // Without this check, a null callback would turn a failure into a NullPointerException
            // escaping run, because this catch block has no handler of its own.
            if (callback != null) {
                callback.onSaveHotelesFromMarcaException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
