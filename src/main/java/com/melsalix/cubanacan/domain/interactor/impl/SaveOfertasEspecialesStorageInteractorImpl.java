/*
 * Stores a list of Oferta objects through OfertasEspecialesRepositoryStorage.storeOfertas when
 * run, then tells the callback the result. On success the callback receives
 * OfertaDataMapper.transform of the same list. On any Exception from storing, mapping or the
 * success handler, it receives that exception instead. Storage happens whether or not a callback
 * is attached.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveOfertasEspecialesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.OfertaDataMapper;
import com.melsalix.cubanacan.domain.repository.OfertasEspecialesRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Oferta;

import java.util.List;

public class SaveOfertasEspecialesStorageInteractorImpl extends AbstractInteractor implements SaveOfertasEspecialesStorageInteractor {

    private OfertasEspecialesRepositoryStorage ofertasEspecialesRepositoryStorage;
    private Callback callback;
    private List<Oferta> ofertas;

    public SaveOfertasEspecialesStorageInteractorImpl(Executor threadExecutor,
                                                      MainThread mainThread,
                                                      OfertasEspecialesRepositoryStorage ofertasEspecialesRepositoryStorage,
                                                      List<Oferta> ofertas,
                                                      Callback callback) {
        super(threadExecutor, mainThread);
        this.ofertasEspecialesRepositoryStorage = ofertasEspecialesRepositoryStorage;
        this.ofertas = ofertas;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            // This call must complete first, so the success callback is reached only once the
            // repository call has returned normally.
            ofertasEspecialesRepositoryStorage.storeOfertas(ofertas);
            if (callback != null) {
                callback.onSaveOfertasEspecialesSuccessfull(OfertaDataMapper.transform(ofertas));
            }
        }catch(Exception e){
            if (callback != null) {
                // If the callback was never set or has been cleared, the exception is swallowed
                // here and run returns normally.
                callback.onSaveOfertasEspecialesException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
