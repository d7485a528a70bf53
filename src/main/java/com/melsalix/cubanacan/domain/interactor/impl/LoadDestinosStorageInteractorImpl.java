/*
 * Reads all stored Destino records as RealmResults, maps them with DestinoDataMapper and calls the
 * callback directly on the thread that runs run(). Success and exception are the only outcomes, so
 * an empty result is mapped and reported as success. Any exception from loading or mapping is
 * caught and passed to onLoadDestinosStorageException.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadDestinosStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.DestinoDataMapper;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Destino;

import io.realm.RealmResults;

public class LoadDestinosStorageInteractorImpl extends AbstractInteractor implements LoadDestinosStorageInteractor {

    private LoadDestinosStorageInteractor.Callback callback;

    private DestinosRepositoryStorage destinosRepositoryStorage;

    public LoadDestinosStorageInteractorImpl(Executor threadExecutor, MainThread mainThread, DestinosRepositoryStorage destinosRepositoryStorage, Callback callback) {
        super(threadExecutor, mainThread);

        this.destinosRepositoryStorage = destinosRepositoryStorage;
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
            // Mapping happens inside the same try, so a failure in transform is reported as an
            // exception just like a failed load.
            RealmResults<Destino> destinos = destinosRepositoryStorage.loadDestinos();

            if (callback != null) {
                callback.onLoadDestinosStorageSuccessful(DestinoDataMapper.transform(destinos));
            }


        } catch (final Exception e) {
            if (callback != null) {
                callback.onLoadDestinosStorageException(e);
            }

        }
    }
}
