/*
 * Shows the country list on the booking-confirmation screen, using local storage first and then a
 * cloud refresh. loadPaises first runs a storage read, whose result goes straight to the view
 * through onLoadPaiesStorageSuccessful. It then starts a cloud load, whose list comes back to
 * onLoadPaisesSuccessful and is handed to a save interactor. The saved list returns as domain
 * Country objects through onSavePaiesSuccessfull and reaches the view as a second
 * onLoadPaisesSuccessful. So when both the storage and the cloud paths succeed, the view is
 * notified twice: first with the stored list, then with the refreshed one.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadPaisesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadPaisesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SavePaisesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadPaisesCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadPaisesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SavePaisesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.domain.repository.PaisesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.PaisesRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.ConfirmacionReservaFragmentPresenter;

import java.util.List;

public class ConfirmacionReservaFragmentPresenterImpl extends AbstractPresenter
        implements ConfirmacionReservaFragmentPresenter,
        LoadPaisesStorageInteractor.Callback,
        LoadPaisesCloudInteractor.Callback,
        SavePaisesStorageInteractor.Callback{

    /**
     * The view that gets every outcome; most handlers check it for null before calling it.
     */
    private View callback;
    private PaisesRepositoryStorage paisesRepositoryStorage;
    private PaisesRepositoryCloud paisesRepositoryCloud;

    /**
     * Each field holds the latest interactor of its kind and is replaced on every new load or
     * save, so destroy only reaches the most recent instances.
     */
    private LoadPaisesStorageInteractor loadPaisesStorageInteractor;
    private LoadPaisesCloudInteractor loadPaisesCloudInteractor;
    private SavePaisesStorageInteractor savePaisesStorageInteractor;

    public ConfirmacionReservaFragmentPresenterImpl(Executor executor, MainThread mainThread, View callback, PaisesRepositoryStorage paisesRepositoryStorage, PaisesRepositoryCloud paisesRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.paisesRepositoryStorage = paisesRepositoryStorage;
        this.paisesRepositoryCloud = paisesRepositoryCloud;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Removes the three interactors from the shared executor; a field stays null if that step
        // never ran, as with the save interactor when the cloud load did not succeed.
        mExecutor.remove(loadPaisesStorageInteractor);
        mExecutor.remove(loadPaisesCloudInteractor);
        mExecutor.remove(savePaisesStorageInteractor);
    }

    @Override
    public void stop() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onSavePaiesSuccessfull(List<Country> paises) {
        if (callback != null)
            callback.onLoadPaisesSuccessful(paises);
    }

    @Override
    public void onSavePaiesException(Exception e) {
        callback.onLoadPaisesException(e);
    }

    @Override
    public void loadPaises() {
        // The stored list is asked for first, and setAsync(false) is set before execute, so the
        // view can get cached data before the cloud reply.
        loadPaisesStorageInteractor = new LoadPaisesStorageInteractorImpl(mExecutor, mMainThread, paisesRepositoryStorage, this);
        loadPaisesStorageInteractor.setAsync(false);
        loadPaisesStorageInteractor.execute();

        // The cloud interactor is not given setAsync(false), unlike the storage and save steps.
        loadPaisesCloudInteractor = new LoadPaisesCloudInteractorImpl(mExecutor, mMainThread, paisesRepositoryCloud, this);
        loadPaisesCloudInteractor.execute();
    }

    /**
     * The cloud list arrives as storage-model Country objects and is not shown directly; it is
     * saved first, and the save callback delivers the domain-model list the view takes.
     */
    @Override
    public void onLoadPaisesSuccessful(List<com.melsalix.cubanacan.storage.model.Country> paises) {
        savePaisesStorageInteractor = new SavePaisesStorageInteractorImpl(mExecutor, mMainThread, paisesRepositoryStorage, paises, this);
        savePaisesStorageInteractor.setAsync(false);
        savePaisesStorageInteractor.execute();
    }

    @Override
    public void onLoadPaisesFail() {
        callback.onLoadPaisesFail();
    }

    @Override
    public void onLoadPaisesException(Exception e) {
        callback.onLoadPaisesException(e);
    }


    /**
     * Storage-path result, passed to the view under the same onLoadPaisesSuccessful as the saved
     * cloud list.
     */
    @Override
    public void onLoadPaiesStorageSuccessful(List<Country> paises) {
        if (callback != null)
            callback.onLoadPaisesSuccessful(paises);
    }

    @Override
    public void onLoadPaiesStorageException(Exception e) {
        if (callback != null)
            callback.onLoadPaisesException(e);
    }
}
