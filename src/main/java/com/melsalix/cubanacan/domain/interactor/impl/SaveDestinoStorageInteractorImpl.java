/*
 * Saves one Destino through DestinosRepositoryStorage.saveOrUpdate when run, then reports the
 * result to a Callback. The constructor passes threadExecutor and mainThread to AbstractInteractor
 * and keeps the repository, the Destino and the callback for run. run stores first, then maps,
 * then notifies.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveDestinoStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.DestinoDataMapper;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Destino;

public class SaveDestinoStorageInteractorImpl extends AbstractInteractor implements SaveDestinoStorageInteractor {

    private DestinosRepositoryStorage destinosRepositoryStorage;
    private Callback callback;
    private Destino destino;

    public SaveDestinoStorageInteractorImpl(Executor threadExecutor,
                                            MainThread mainThread,
                                            DestinosRepositoryStorage destinosRepositoryStorage,
                                            Destino destino,
                                            Callback callback) {
        super(threadExecutor, mainThread);
        this.destinosRepositoryStorage = destinosRepositoryStorage;
        this.destino = destino;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        // After this, both null checks in run skip the callback. The save still happens, but no
        // callback method is called.
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            // An Exception thrown here, by the mapper or by the success callback itself, lands in
            // the catch below. So a success handler that throws is followed by an exception
            // notification too.
            destinosRepositoryStorage.saveOrUpdate(destino);
            if (callback != null) {
                callback.onSaveDestinoStorageSuccessfull(DestinoDataMapper.transform(destino));
            }
        }catch(Exception e){
            if (callback != null) {
                callback.onSaveDestinoStorageException(e);
            }
        }
    }

    @Override
    public void procedureException(Exception exception) {
    }
}
