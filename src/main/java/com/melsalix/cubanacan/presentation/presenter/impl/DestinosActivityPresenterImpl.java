/*
 * Loads the full destination list for an activity screen, from local storage and then from the
 * cloud. loadDestinos executes a storage interactor, whose domain-model list goes straight to the
 * view. It then starts a cloud interactor; a successful cloud list, in the storage model, is
 * written through a save interactor. The save callback returns the domain-model list, which the
 * view gets through the same onLoadDestinosSuccessful. Every error path, including the generic
 * onError and both save and storage exceptions, is funneled into onLoadDestinosException.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadDestinosCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadDestinosStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveDestinosStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadDestinosCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadDestinosStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveDestinosStorageInteractorImpl;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.DestinosActivityPresenter;
import com.melsalix.cubanacan.storage.model.Destino;

import java.util.List;

public class DestinosActivityPresenterImpl extends AbstractPresenter implements DestinosActivityPresenter
        ,LoadDestinosStorageInteractor.Callback,
        LoadDestinosCloudInteractor.Callback,
        SaveDestinosStorageInteractor.Callback{


    /**
     * The view to notify; each handler checks it for null before use.
     */
    private View callback;
    private DestinosRepositoryStorage destinosRepositoryStorage;
    private DestinosRepositoryCloud destinosRepositoryCloud;

    /**
     * Hold only the latest interactor of each kind; later calls overwrite them, and destroy
     * removes the ones held at that moment.
     */
    private LoadDestinosStorageInteractor loadDestinosStorageInteractor;
    private LoadDestinosCloudInteractor loadDestinosCloudInteractor;
    private SaveDestinosStorageInteractor saveDestinosStorageInteractor;

    public DestinosActivityPresenterImpl(Executor executor, MainThread mainThread, View callback, DestinosRepositoryStorage destinosRepositoryStorage, DestinosRepositoryCloud destinosRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.destinosRepositoryStorage = destinosRepositoryStorage;
        this.destinosRepositoryCloud = destinosRepositoryCloud;
    }

    @Override
    public void loadDestinos(){
        // Stored destinations are read first, with setAsync(false) set before execute, so the view
        // can show them before the cloud reply.
        loadDestinosStorageInteractor = new LoadDestinosStorageInteractorImpl(mExecutor,mMainThread,destinosRepositoryStorage,this);
        loadDestinosStorageInteractor.setAsync(false);
        loadDestinosStorageInteractor.execute();

        // The cloud load follows the storage read and gets no setAsync call; its outcome arrives
        // at onLoadDestinosSuccessful, onLoadDestinosFail or onLoadDestinosException.
        loadDestinosCloudInteractor = new LoadDestinosCloudInteractorImpl(mExecutor,mMainThread,destinosRepositoryCloud,this);
        loadDestinosCloudInteractor.execute();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Removes the three interactors from the executor; the save one is null until a cloud load
        // has succeeded.
        mExecutor.remove(loadDestinosStorageInteractor);
        mExecutor.remove(loadDestinosCloudInteractor);
        mExecutor.remove(saveDestinosStorageInteractor);
    }

    @Override
    public void stop() {

    }

    /**
     * Generic errors reach the view the same way as load exceptions.
     */
    @Override
    public void onError(Exception e) {
        if (callback != null)
            callback.onLoadDestinosException(e);
    }

    @Override
    public void onLoadDestinosSuccessful(List<Destino> destinos) {
        // Cloud destinations are saved before display; the view sees them only once
        // onSaveDestinosStorageSuccessfull returns the domain list.
        saveDestinosStorageInteractor = new SaveDestinosStorageInteractorImpl(mExecutor, mMainThread, destinosRepositoryStorage, destinos, this);
        saveDestinosStorageInteractor.setAsync(false);
        saveDestinosStorageInteractor.execute();
    }

    @Override
    public void onLoadDestinosFail() {
        if (callback != null)
            callback.onLoadDestinosFail();
    }

    @Override
    public void onLoadDestinosException(Exception e) {
        if (callback != null)
            callback.onLoadDestinosException(e);
    }

    @Override
    public void onLoadDestinosStorageSuccessful(List<com.melsalix.cubanacan.domain.model.Destino> destinos) {
        if (callback != null)
            callback.onLoadDestinosSuccessful(destinos);
    }

    @Override
    public void onLoadDestinosStorageException(Exception e) {
        if (callback != null)
            callback.onLoadDestinosException(e);
    }

    @Override
    public void onSaveDestinosStorageSuccessfull(List<com.melsalix.cubanacan.domain.model.Destino> destinos) {
        if (callback != null)
            callback.onLoadDestinosSuccessful(destinos);
    }

    @Override
    public void onSaveDestinosStorageExcepion(Exception e) {
        if (callback != null)
            callback.onLoadDestinosException(e);
    }

}
