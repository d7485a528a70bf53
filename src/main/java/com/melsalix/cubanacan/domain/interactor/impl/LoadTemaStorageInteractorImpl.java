/*
 * Loads one tema by its id from the storage repository, maps it with TemaDataMapper and hands the
 * mapped result to the callback. Unlike the cloud interactors, run catches every exception itself
 * and calls the callback directly on the thread that runs it, with no post to mMainThread, so
 * procedureException is left empty.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadTemaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.TemaDataMapper;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Tema;

/**
 * This class is an implementation of {@link LoadTemaStorageInteractor} that retrieves a single tema by id from
 * storage repository
 */
public class LoadTemaStorageInteractorImpl extends AbstractInteractor
        implements LoadTemaStorageInteractor {

    /**
     * Cleared by unregisterCallBack; run checks it for null before each call, so a detached
     * listener receives nothing.
     */
    private LoadTemaStorageInteractor.Callback callback;

    private TemasRepositoryStorage temasRepositoryStorage;

    /**
     * Id given at construction and passed unchanged to loadTema.
     */
    private int id;

    public LoadTemaStorageInteractorImpl(Executor threadExecutor,
                                         MainThread mainThread,
                                         TemasRepositoryStorage temasRepositoryStorage,
                                         int id,
                                         Callback callback) {
        super(threadExecutor, mainThread);
        this.temasRepositoryStorage = temasRepositoryStorage;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        Tema tema;
        // A failure in loadTema or in the mapping lands in the catch, so the success callback is
        // reached only when both complete.
        try {
            tema = this.temasRepositoryStorage.loadTema(this.id);
            if(this.callback != null) {
                this.callback.onLoadTemaStorageSuccessful(TemaDataMapper.transform(tema));
            }
        } catch (Exception ex) {
            if(this.callback != null) {
                this.callback.onLoadTemaStorageException(ex);
            }
        }
    }

    @Override
    public void procedureException(Exception e) {

    }
}
