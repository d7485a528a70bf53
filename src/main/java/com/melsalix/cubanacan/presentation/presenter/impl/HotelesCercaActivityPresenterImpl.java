/*
 * Loads the list of hotels for a view, first from local storage and then from the cloud.
 * loadHoteles starts both loads. A cloud list is handed to a save interactor, and the view
 * receives it only when the save reports success. onLoadHotelesSuccessful can therefore fire once
 * for the stored list and again for the saved cloud list. Interactors are kept in fields so
 * destroy can remove them from the executor, and every view call is skipped while the view is
 * null.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveHotelesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.HotelesCercaActivityPresenter;

import java.util.List;

public class HotelesCercaActivityPresenterImpl extends AbstractPresenter implements HotelesCercaActivityPresenter,
        LoadHotelesStorageInteractor.Callback,
        LoadHotelesCloudInteractor.Callback,
        SaveHotelesStorageInteractor.Callback {

    /**
     * All results and errors pass through this view; when it is null they are dropped.
     */
    private View                            callback;
    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private HotelesRepositoryCloud   hotelesRepositoryCloud;
    /**
     * Each field keeps only the latest interactor of its kind, or null until that step has run.
     */
    private LoadHotelesStorageInteractor loadHotelesStorageInteractor;
    private LoadHotelesCloudInteractor loadHotelesCloudInteractor;
    private SaveHotelesStorageInteractor saveHotelesStorageInteractor;

    public HotelesCercaActivityPresenterImpl(Executor mExecutor, MainThread mMainThread,
                                             View callback,
                                             HotelesRepositoryStorage hotelesRepositoryStorage,
                                             HotelesRepositoryCloud hotelesRepositoryCloud) {
        super(mExecutor, mMainThread);
        this.callback = callback;
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
    }

    @Override
    public void loadHoteles() {
        // The stored list is requested first and flagged setAsync(false); the cloud interactor
        // keeps its default.
        loadHotelesStorageInteractor = new LoadHotelesStorageInteractorImpl(mExecutor, mMainThread, hotelesRepositoryStorage, this);
        loadHotelesStorageInteractor.setAsync(false);
        loadHotelesStorageInteractor.execute();

        loadHotelesCloudInteractor = new LoadHotelesCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud, this);
        loadHotelesCloudInteractor.execute();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Calling loadHoteles again replaces the fields, so only the newest interactors are
        // removed here.
        mExecutor.remove(loadHotelesStorageInteractor);
        mExecutor.remove(loadHotelesCloudInteractor);
        mExecutor.remove(saveHotelesStorageInteractor);
    }

    @Override
    public void onError(Exception e) {
        // Generic interactor errors are reported through the same load-exception call as every
        // other failure.
        if (callback != null) {
            callback.onLoadHotelesException(e);
        }
    }

    @Override
    public void onSaveHotelesSuccessfull(List<Hotel> hoteles) {
        if (callback != null) {
            callback.onLoadHotelesSuccessful(hoteles);
        }
    }

    @Override
    public void onSaveHotelesException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesException(e);
        }
    }

    @Override
    public void onLoadHotelesSuccessful(List<com.melsalix.cubanacan.storage.model.Hotel> hoteles) {
        saveHotelesStorageInteractor = new SaveHotelesStorageInteractorImpl(mExecutor, mMainThread, hotelesRepositoryStorage, hoteles, this);
        // The save is flagged setAsync(false), like the storage load.
        saveHotelesStorageInteractor.setAsync(false);
        saveHotelesStorageInteractor.execute();
    }

    @Override
    public void onLoadHotelesFail() {
        if (callback != null) {
            callback.onLoadHotelesFail();
        }
    }

    @Override
    public void onLoadHotelesException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesException(e);
        }
    }

    @Override
    public void onLoadHotelesStorageSuccessful(List<Hotel> hoteles) {
        if (callback != null) {
            callback.onLoadHotelesSuccessful(hoteles);
        }
    }

    @Override
    public void onLoadHotelesStorageException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelesException(e);
        }
    }
}
