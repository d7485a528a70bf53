/*
 * Loads one Destino by id from DestinosRepositoryStorage, converts it with DestinoDataMapper and
 * calls the callback directly, without posting through MainThread. There is no fail branch:
 * whatever loadDestino returns goes to the mapper and then to onLoadDestinoStorageSuccessful. An
 * exception from either step is caught and sent to onLoadDestinoStorageException.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadDestinoStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.DestinoDataMapper;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Destino;

public class LoadDestinoStorageInteractorImpl extends AbstractInteractor implements LoadDestinoStorageInteractor {

    private Callback callback;
    private DestinosRepositoryStorage destinosRepositoryStorage;
    private int id;

    public LoadDestinoStorageInteractorImpl(Executor threadExecutor, MainThread mainThread, DestinosRepositoryStorage destinosRepositoryStorage, int id, Callback callback) {

        super(threadExecutor, mainThread);

        this.destinosRepositoryStorage = destinosRepositoryStorage;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void unregisterCallBack() {
        // After this, run still loads and maps, but delivers nothing.
        this.callback = null;
    }

    @Override
    public void procedureException(Exception error) {

    }

    @Override
    public void run() {

        // The try covers both the load and the transform, so neither can throw out of run.
        try {
            Destino destino = destinosRepositoryStorage.loadDestino(id);
            if (callback != null){
                callback.onLoadDestinoStorageSuccessful(DestinoDataMapper.transform(destino));
            }
        } catch (final Exception e) {
            if (callback != null) {
                callback.onLoadDestinoStorageException(e);
            }

        }
    }

}
