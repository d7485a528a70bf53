/*
 * Stores a list of Tema objects through storeTemas on the TemasRepositoryStorage held in
 * motivosViajeRepositoryStorage, then reports through the onSaveMotivosViaje callbacks. The list,
 * the repository and the callback come from the constructor. unregisterCallBack silences the
 * reports without stopping the store.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveTemasStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.TemaDataMapper;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Tema;

import java.util.List;

public class SaveTemasStorageInteractorImpl extends AbstractInteractor implements SaveTemasStorageInteractor {

    private TemasRepositoryStorage motivosViajeRepositoryStorage;
    private Callback callback;
    private List<Tema> temas;

    public SaveTemasStorageInteractorImpl(Executor threadExecutor,
                                          MainThread mainThread,
                                          TemasRepositoryStorage motivosViajeRepositoryStorage,
                                          List<Tema> temas,
                                          Callback callback) {
        super(threadExecutor, mainThread);
        this.motivosViajeRepositoryStorage = motivosViajeRepositoryStorage;
        this.temas = temas;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            // Any Exception from storeTemas skips the mapping and goes to
            // onSaveMotivosViajeException.
            motivosViajeRepositoryStorage.storeTemas(temas);
            if (callback != null) {
                // The success handler receives TemaDataMapper.transform of the stored list. If
                // that handler throws, the catch below also calls the exception handler.
                callback.onSaveMotivosViajeSuccessfull(TemaDataMapper.transform(temas));
            }
        }catch(Exception e){
            if (callback != null) {
                callback.onSaveMotivosViajeException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
