/*
 * Saves or updates a single Tema through TemasRepositoryStorage, then reports the mapped tema or
 * the exception to the callback. The constructor captures the Tema reference, not a copy. run
 * therefore stores whatever state that object has when run executes, not the state it had at
 * construction.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveTemaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.TemaDataMapper;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Tema;

public class SaveTemaStorageInteractorImpl extends AbstractInteractor implements SaveTemaStorageInteractor {

    private TemasRepositoryStorage temasRepositoryStorage;
    private Callback callback;
    private Tema tema;

    public SaveTemaStorageInteractorImpl(Executor threadExecutor,
                                         MainThread mainThread,
                                         TemasRepositoryStorage temasRepositoryStorage,
                                         Tema tema,
                                         Callback callback) {
        super(threadExecutor, mainThread);
        this.temasRepositoryStorage = temasRepositoryStorage;
        this.tema = tema;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            temasRepositoryStorage.saveOrUpdate(tema);
            if (callback != null) {
                // Mapped after saveOrUpdate on the same object, so anything the repository set on
                // it is included.
                callback.onSaveTemaSuccessfull(TemaDataMapper.transform(tema));
            }
        }catch(Exception e){
            if (callback != null) {
                // Without the null check, a cleared callback would raise a NullPointerException
                // here that escapes run.
                callback.onSaveTemaException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
