/*
 * Loads all temas from the storage repository as RealmResults and gives the callback the output of
 * TemaDataMapper.transform instead of the Realm collection itself. Run catches every exception and
 * calls the callback directly on its own thread, with no post to mMainThread, which is why
 * procedureException does nothing.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadTemasStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.TemaDataMapper;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Tema;

import io.realm.RealmResults;

/**
 * This class is an implementation of {@link LoadTemasStorageInteractor} that retrieve temas list from
 * storage repository
 */
public class LoadTemasStorageInteractorImpl extends AbstractInteractor
        implements LoadTemasStorageInteractor {

    private LoadTemasStorageInteractor.Callback callback;

    private TemasRepositoryStorage motivosViajeRepositoryStorage;

    public LoadTemasStorageInteractorImpl(Executor threadExecutor,
                                          MainThread mainThread,
                                          TemasRepositoryStorage motivosViajeRepositoryStorage,
                                          Callback callback) {
        super(threadExecutor, mainThread);
        this.motivosViajeRepositoryStorage = motivosViajeRepositoryStorage;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        RealmResults<Tema> temaList;
        try {
            // Either loadTemas or transform may throw. Both cases go to
            // onLoadTemasStorageException and skip the success call.
            temaList = this.motivosViajeRepositoryStorage.loadTemas();
            // If unregisterCallBack was called before run, this check is false and nothing is
            // reported.
            if(this.callback != null) {
                this.callback.onLoadTemasStorageSuccessful(TemaDataMapper.transform(temaList));
            }
        } catch (Exception ex) {
            if(this.callback != null) {
                this.callback.onLoadTemasStorageException(ex);
            }
        }
    }

    @Override
    public void procedureException(Exception e) {

    }
}
