/*
 * Reads all brands held in local storage and hands them, converted by MarcaDataMapper, to a
 * callback. run() gets a RealmResults<Marca> from MarcasRepositoryStorage, maps it and calls the
 * success method. It calls the exception method if the read or the mapping throws. Both callbacks
 * fire on the thread executing run(); nothing is posted to the main thread.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadMarcasStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.MarcaDataMapper;
import com.melsalix.cubanacan.domain.repository.MarcasRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Marca;

import io.realm.RealmResults;

public class LoadMarcasStorageInteractorImpl extends AbstractInteractor implements LoadMarcasStorageInteractor {

    private MarcasRepositoryStorage marcasRepositoryStorage;
    private LoadMarcasStorageInteractor.Callback callback;

    public LoadMarcasStorageInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             MarcasRepositoryStorage marcasRepositoryStorage,
                                                             final LoadMarcasStorageInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.marcasRepositoryStorage = marcasRepositoryStorage;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        callback = null;
    }

    @Override
    public void procedureException(Exception e) {

    }

    @Override
    public void run() {

        // The try spans the query and the MarcaDataMapper transform, so failures in either go to
        // the exception callback.
        try {
            final RealmResults<Marca> marcaRealmList = marcasRepositoryStorage.loadMarcas();

            // With a cleared callback, the mapped list is built and then dropped.
            if (callback != null) {
                callback.onLoadMarcasStorageSuccessful(MarcaDataMapper.transform(marcaRealmList));
            }
        } catch (Exception e) {

            // The exception is consumed after being reported, so run() completes normally.
            if (callback != null) {
                callback.onLoadMarcasStorageException(e);
            }
        }

    }
}
