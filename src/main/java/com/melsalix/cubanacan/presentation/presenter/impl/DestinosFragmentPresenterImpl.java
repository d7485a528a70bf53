/*
 * Loads the destination list for a fragment, in the same storage-then-cloud order as the activity
 * presenter. loadDestinos executes a storage interactor, whose domain list goes straight to the
 * view. It then starts a cloud interactor; a successful cloud list is passed to a save interactor.
 * The saved list, returned as domain objects, goes to the view's onLoadDestinosSuccessful. Save
 * and storage exceptions go to onLoadDestinosException, while the generic onError does nothing
 * here.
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
import com.melsalix.cubanacan.presentation.presenter.DestinosFragmentPresenter;
import com.melsalix.cubanacan.storage.model.Destino;

import java.util.List;

public class DestinosFragmentPresenterImpl extends AbstractPresenter implements DestinosFragmentPresenter
        ,LoadDestinosStorageInteractor.Callback,
        LoadDestinosCloudInteractor.Callback,
        SaveDestinosStorageInteractor.Callback {

    /**
     * The view to notify; every handler that uses it checks it for null first.
     */
    private View callback;
    private DestinosRepositoryStorage destinosRepositoryStorage;
    private DestinosRepositoryCloud destinosRepositoryCloud;

    /**
     * The latest interactors started by loadDestinos and onLoadDestinosSuccessful; each call
     * replaces them, and destroy removes only these.
     */
    private LoadDestinosStorageInteractor loadDestinosStorageInteractor;
    private LoadDestinosCloudInteractor loadDestinosCloudInteractor;
    private SaveDestinosStorageInteractor saveDestinosStorageInteractor;

    public DestinosFragmentPresenterImpl(Executor executor, MainThread mainThread, View callback, DestinosRepositoryStorage destinosRepositoryStorage, DestinosRepositoryCloud destinosRepositoryCloud) {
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
        // Same removal as the activity presenter, but with the cloud interactor first; the save
        // field is still null unless a cloud load has succeeded.
        mExecutor.remove(loadDestinosCloudInteractor);
        mExecutor.remove(loadDestinosStorageInteractor);
        mExecutor.remove(saveDestinosStorageInteractor);
    }

    @Override
    public void stop() {

    }

    /**
     * Unlike the activity presenter, generic errors are not forwarded to the view.
     */
    @Override
    public void onError(Exception e) {

    }

    @Override
    public void loadDestinos() {
        // The storage read comes first and is set non-async before execute, so any stored list can
        // reach the view before the cloud result.
        loadDestinosStorageInteractor = new LoadDestinosStorageInteractorImpl(mExecutor, mMainThread, destinosRepositoryStorage, this);
        loadDestinosStorageInteractor.setAsync(false);
        loadDestinosStorageInteractor.execute();

        // The cloud request gets no setAsync call; its list arrives at onLoadDestinosSuccessful
        // and is saved before display.
        loadDestinosCloudInteractor = new LoadDestinosCloudInteractorImpl(mExecutor, mMainThread, destinosRepositoryCloud, this);
        loadDestinosCloudInteractor.execute();
    }

    @Override
    public void onLoadDestinosSuccessful(List<Destino> destinos) {
        // The storage-model list from the cloud is written through the save interactor; its
        // callback, not this method, notifies the view.
        saveDestinosStorageInteractor = new SaveDestinosStorageInteractorImpl(mExecutor, mMainThread, destinosRepositoryStorage, destinos, this);
        saveDestinosStorageInteractor.setAsync(false);
        saveDestinosStorageInteractor.execute();
    }

    @Override
    public void onLoadDestinosFail() {
        if (callback != null) {
            callback.onLoadDestinosFail();
        }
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
