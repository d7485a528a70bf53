/*
 * Reads the special offers stored locally and passes them, converted by OfertaDataMapper, to a
 * callback. run() loads a RealmResults<Oferta> from OfertasEspecialesRepositoryStorage, transforms
 * it and calls the success method. It calls the exception method when the read or the transform
 * throws. All callback calls happen on the thread that runs run(), since nothing here posts to the
 * main thread.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadOfertasEspecialesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.OfertaDataMapper;
import com.melsalix.cubanacan.domain.repository.OfertasEspecialesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Oferta;

import io.realm.RealmResults;

public class LoadOfertasEspecialesStorageInteractorImpl extends AbstractInteractor implements LoadOfertasEspecialesStorageInteractor {

    private OfertasEspecialesRepositoryStorage ofertasEspecialesRepositoryStorage;
    private LoadOfertasEspecialesStorageInteractor.Callback callback;

    public LoadOfertasEspecialesStorageInteractorImpl(Executor threadExecutor,
                                                             MainThread mainThread,
                                                             OfertasEspecialesRepositoryStorage ofertasEspecialesRepositoryStorage,
                                                             final LoadOfertasEspecialesStorageInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.ofertasEspecialesRepositoryStorage = ofertasEspecialesRepositoryStorage;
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

        // Both the storage read and the OfertaDataMapper transform sit inside the try.
        try {
            final RealmResults<Oferta> ofertaRealmList = ofertasEspecialesRepositoryStorage.loadOfertas();

            // The transform is only called when a callback is registered, because it is an
            // argument of the guarded call.
            if (callback != null) {
                callback.onLoadOfertasEspecialesStorageSuccessful(OfertaDataMapper.transform(ofertaRealmList));
            }
        } catch (Exception e) {

            // Once reported, the exception is not rethrown, so run() ends normally.
            if (callback != null) {
                callback.onLoadOfertasEspecialesStorageException(e);
            }
        }


    }
}
