/*
 * Loads one destination by id for a detail screen, combining local storage with a cloud refresh.
 * loadDestino first runs a storage interactor for the id, whose domain Destino goes straight to
 * the view. It then starts a cloud interactor for the same id, whose storage-model Destino is
 * passed to a save interactor. The save callback delivers a domain Destino, which reaches the view
 * through the same onLoadDestinoSuccessful. Every storage, cloud and save error, and the generic
 * onError, ends in the view's onLoadDestinoException, while only the cloud path reports
 * onLoadDestinoFail.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadDestinoCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadDestinoStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveDestinoStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadDestinoCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadDestinoStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveDestinoStorageInteractorImpl;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.DestinoActivityPresenter;
import com.melsalix.cubanacan.storage.model.Destino;

public class DestinoActivityPresenterImpl extends AbstractPresenter implements DestinoActivityPresenter
        ,LoadDestinoStorageInteractor.Callback,
        LoadDestinoCloudInteractor.Callback,
        SaveDestinoStorageInteractor.Callback {

    /**
     * The view to notify; every handler here checks it for null first.
     */
    private View callback;
    private DestinosRepositoryStorage destinosRepositoryStorage;
    private DestinosRepositoryCloud destinosRepositoryCloud;

    /**
     * The latest interactors started by loadDestino and onLoadDestinoSuccessful; each new call
     * replaces them, and destroy removes whatever they hold then.
     */
    private LoadDestinoStorageInteractor loadDestinoStorageInteractor;
    private LoadDestinoCloudInteractor loadDestinoCloudInteractor;
    private SaveDestinoStorageInteractor saveDestinoStorageInteractor;

    public DestinoActivityPresenterImpl(Executor executor, MainThread mainThread, View callback, DestinosRepositoryStorage destinosRepositoryStorage, DestinosRepositoryCloud destinosRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.destinosRepositoryStorage = destinosRepositoryStorage;
        this.destinosRepositoryCloud = destinosRepositoryCloud;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        mExecutor.remove(loadDestinoStorageInteractor);
        mExecutor.remove(loadDestinoCloudInteractor);
        mExecutor.remove(saveDestinoStorageInteractor);
    }

    @Override
    public void stop() {

    }

    /**
     * Generic errors are reported to the view as destination-load exceptions, the same as
     * interactor errors.
     */
    @Override
    public void onError(Exception e) {
        if (callback != null)
            callback.onLoadDestinoException(e);
    }

    @Override
    public void loadDestino(int id) {
        // The same id goes to both the storage and the cloud interactor, so both callbacks refer
        // to one destination; the storage read runs first and is set non-async before execute.
        loadDestinoStorageInteractor = new LoadDestinoStorageInteractorImpl(mExecutor, mMainThread, destinosRepositoryStorage, id,this);
        loadDestinoStorageInteractor.setAsync(false);
        loadDestinoStorageInteractor.execute();

        // Started after the storage read, with no setAsync call, so its result comes back through
        // onLoadDestinoSuccessful below.
        loadDestinoCloudInteractor = new LoadDestinoCloudInteractorImpl(mExecutor,mMainThread,destinosRepositoryCloud, id,this);
        loadDestinoCloudInteractor.execute();
    }

    @Override
    public void onLoadDestinoSuccessful(Destino destino) {
        // A cloud result is stored before the view sees it; the view gets the record only after
        // the save callback returns the domain model.
        saveDestinoStorageInteractor = new SaveDestinoStorageInteractorImpl(mExecutor, mMainThread, destinosRepositoryStorage, destino, this);
        saveDestinoStorageInteractor.setAsync(false);
        saveDestinoStorageInteractor.execute();
    }

    @Override
    public void onLoadDestinoFail() {
        if (callback != null)
            callback.onLoadDestinoFail();
    }

    @Override
    public void onLoadDestinoException(Exception e) {
        if (callback != null)
            callback.onLoadDestinoException(e);
    }

    @Override
    public void onLoadDestinoStorageSuccessful(com.melsalix.cubanacan.domain.model.Destino destino) {
        if (callback != null)
            callback.onLoadDestinoSuccessful(destino);
    }

    @Override
    public void onLoadDestinoStorageException(Exception e) {
        if (callback != null)
            callback.onLoadDestinoException(e);
    }

    @Override
    public void onSaveDestinoStorageSuccessfull(com.melsalix.cubanacan.domain.model.Destino destino) {
        if (callback != null)
            callback.onLoadDestinoSuccessful(destino);
    }

    @Override
    public void onSaveDestinoStorageException(Exception e) {
        if (callback != null)
            callback.onLoadDestinoException(e);
    }
}
