/*
 * Loads the list of themes from local storage and from the cloud, showing the stored list and then
 * the cloud list once it has been saved locally. loadTemas runs the storage load and then starts
 * the cloud load. A cloud success feeds a save interactor, and only the save's result reaches the
 * view. The view may therefore get onLoadTemasSuccessful twice per call, while storage, cloud and
 * save exceptions all come in through onLoadTemasException. destroy removes all three interactors
 * held in fields.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadTemasCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadTemasStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveTemasStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadTemasCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadTemasStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveTemasStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Tema;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.TemaFragmentPresenter;

import java.util.List;

public class TemaFragmentPresenterImpl extends AbstractPresenter implements TemaFragmentPresenter, LoadTemasStorageInteractor.Callback, LoadTemasCloudInteractor.Callback, SaveTemasStorageInteractor.Callback {
    private LoadTemasCloudInteractor loadMotivosViajeCloudInteractor;

    private LoadTemasStorageInteractor loadMotivosViajeStorageInteractor;
    /**
     * Set only after a cloud success, so it is null until then.
     */
    private SaveTemasStorageInteractor saveMotivosViajeStorageInteractor;

    private View callback;

    /**
     * The storage repository serves both the load and the save.
     */
    private TemasRepositoryStorage motivosViajeRepositoryStorage;

    private TemasRepositoryCloud motivosViajeRepositoryCloud;

    public TemaFragmentPresenterImpl(Executor executor, MainThread mainThread, View callback, TemasRepositoryStorage motivosViajeRepositoryStorage, TemasRepositoryCloud motivosViajeRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.motivosViajeRepositoryStorage = motivosViajeRepositoryStorage;
        this.motivosViajeRepositoryCloud = motivosViajeRepositoryCloud;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        mExecutor.remove(loadMotivosViajeStorageInteractor);
        mExecutor.remove(loadMotivosViajeCloudInteractor);
        mExecutor.remove(saveMotivosViajeStorageInteractor);
    }

    @Override
    public void loadTemas() {
        loadMotivosViajeStorageInteractor = new LoadTemasStorageInteractorImpl(mExecutor, mMainThread, motivosViajeRepositoryStorage, this);
        loadMotivosViajeStorageInteractor.setAsync(false);
        // The cloud load is started right after, whatever the storage outcome was.
        loadMotivosViajeStorageInteractor.execute();
        loadMotivosViajeCloudInteractor = new LoadTemasCloudInteractorImpl(mExecutor, mMainThread, motivosViajeRepositoryCloud, this);
        loadMotivosViajeCloudInteractor.execute();
    }

    @Override
    public void onError(Exception cause) {

    }

    @Override
    public void onSaveMotivosViajeSuccessfull(List<Tema> temas) {
        // A finished save is reported as a load success, with the list the save hands back.
        if (callback != null) callback.onLoadTemasSuccessful(temas);
    }

    @Override
    public void onSaveMotivosViajeException(Exception cause) {
        // Save errors use the same view method as load errors.
        if (callback != null) callback.onLoadTemasException(cause);
    }

    /**
     * Cloud results arrive in the storage model type and are passed to the save interactor as
     * received.
     */
    @Override
    public void onLoadTemasSuccessful(List<com.melsalix.cubanacan.storage.model.Tema> temas) {
        // Persist the cloud result; the view is notified once saving finishes
        saveMotivosViajeStorageInteractor = new SaveTemasStorageInteractorImpl(mExecutor, mMainThread, motivosViajeRepositoryStorage, temas, this);
        saveMotivosViajeStorageInteractor.setAsync(false);
        saveMotivosViajeStorageInteractor.execute();
    }

    @Override
    public void onLoadTemasFail() {
        // A cloud fail is forwarded without saving anything, leaving the stored list as it was.
        if (callback != null) callback.onLoadTemasFail();
    }

    @Override
    public void onLoadTemasException(Exception cause) {
        if (callback != null) callback.onLoadTemasException(cause);
    }

    @Override
    public void onLoadTemasStorageSuccessful(List<Tema> temas) {
        // Stored themes go straight to the view without passing through a save.
        if (callback != null) callback.onLoadTemasSuccessful(temas);
    }

    @Override
    public void onLoadTemasStorageException(Exception cause) {
        if (callback != null) callback.onLoadTemasException(cause);
    }
}
