/*
 * Loads the hotels for one destino id from HotelesRepositoryStorage as a RealmList, maps them with
 * HotelDataMapper and calls the callback directly on the thread that runs run(). Only success and
 * exception are reported. An empty list is mapped and sent to
 * onLoadHotelesFromIdDestinoStorageSuccessful, and any exception from the load or the mapping is
 * caught and sent to onLoadHotelesFromIdDestinoStorageException.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesFromDestinoStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Hotel;

import io.realm.RealmList;

public class LoadHotelesFromDestinoStorageInteractorImpl extends AbstractInteractor implements LoadHotelesFromDestinoStorageInteractor {

    private Callback callback;
    private HotelesRepositoryStorage hotelesRepositoryStorage;
    /**
     * Destino id passed to loadHotelesFromIdDestino, set in the constructor.
     */
    int idDestino;
    public LoadHotelesFromDestinoStorageInteractorImpl(Executor threadExecutor, MainThread mainThread, HotelesRepositoryStorage hotelesRepositoryStorage, int idDestino, Callback callback) {

        super(threadExecutor, mainThread);

        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.idDestino = idDestino;
        this.callback = callback;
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

        try {
            // Loading and mapping share one try, so neither can throw out of run.
            RealmList<Hotel> hoteles = hotelesRepositoryStorage.loadHotelesFromIdDestino(idDestino);
            if (callback != null){
                callback.onLoadHotelesFromIdDestinoStorageSuccessful(HotelDataMapper.transform(hoteles));
            }
        } catch (final Exception e) {
            if (callback != null) {
                callback.onLoadHotelesFromIdDestinoStorageException(e);
            }

        }
    }

}
