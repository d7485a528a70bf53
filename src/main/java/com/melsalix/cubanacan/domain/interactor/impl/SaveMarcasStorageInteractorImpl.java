/*
 * Stores a list of Marca objects through MarcasRepositoryStorage.storeMarcas, then reports the
 * mapped list or the failure to the callback. Construction only captures the arguments; nothing
 * touches storage until run.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveMarcasStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.MarcaDataMapper;
import com.melsalix.cubanacan.domain.repository.MarcasRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Marca;

import java.util.List;

public class SaveMarcasStorageInteractorImpl extends AbstractInteractor implements SaveMarcasStorageInteractor {

    private MarcasRepositoryStorage marcasRepositoryStorage;
    private Callback callback;
    private List<Marca> marcas;

    public SaveMarcasStorageInteractorImpl(Executor threadExecutor,
                                           MainThread mainThread,
                                           MarcasRepositoryStorage marcasRepositoryStorage,
                                           List<Marca> marcas,
                                           Callback callback) {
        super(threadExecutor, mainThread);
        this.marcasRepositoryStorage = marcasRepositoryStorage;
        this.marcas = marcas;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        // run checks this field on both paths. After it is cleared, the store still happens, but
        // neither onSaveMarcasSuccessfull nor onSaveMarcasException is called.
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            // A null list is not checked here; its handling is left to storeMarcas. Any Exception
            // that storeMarcas throws is reported through onSaveMarcasException.
            marcasRepositoryStorage.storeMarcas(marcas);
            if (callback != null) {
                callback.onSaveMarcasSuccessfull(MarcaDataMapper.transform(marcas));
            }
        }catch(Exception e){
            if (callback != null) {
                callback.onSaveMarcasException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
