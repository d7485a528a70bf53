/*
 * Stores a list of Destino objects through storeDestinos when run. It then hands the mapped list,
 * or the caught exception, to the callback. threadExecutor and mainThread go straight to
 * AbstractInteractor, and the other arguments are kept unchanged in fields for run.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveDestinosStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.DestinoDataMapper;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Destino;

import java.util.List;

public class SaveDestinosStorageInteractorImpl extends AbstractInteractor implements SaveDestinosStorageInteractor {

    private DestinosRepositoryStorage destinosRepositoryStorage;
    private Callback callback;
    private List<Destino> destinos;

    public SaveDestinosStorageInteractorImpl(Executor threadExecutor,
                                             MainThread mainThread,
                                             DestinosRepositoryStorage destinosRepositoryStorage,
                                             List<Destino> destinos,
                                             Callback callback) {
        super(threadExecutor, mainThread);
        this.destinosRepositoryStorage = destinosRepositoryStorage;
        this.destinos = destinos;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        // The pending run can still finish its storage; only its notifications are dropped by the
        // null checks.
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            // The list is passed as given. If storeDestinos throws, the mapper and the success
            // callback are skipped, and onSaveDestinosStorageExcepion receives the exception
            // instead.
            destinosRepositoryStorage.storeDestinos(destinos);
            if (callback != null) {
                // The mapping runs only after storage has succeeded, and an exception from it is
                // reported the same way as a storage failure.
                callback.onSaveDestinosStorageSuccessfull(DestinoDataMapper.transform(destinos));
            }
        }catch(Exception e){
            if (callback != null) {
                callback.onSaveDestinosStorageExcepion(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
