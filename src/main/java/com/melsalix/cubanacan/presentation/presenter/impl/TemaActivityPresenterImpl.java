/*
 * Loads one theme by id from local storage and from the cloud, showing the stored copy and then
 * the cloud copy once it has been saved locally. loadTema starts the storage load first and the
 * cloud load right after. A cloud success goes through a save interactor, and the save's result is
 * what reaches the view. The view can therefore receive onLoadTemaSuccessful twice for one call,
 * while storage, cloud and save exceptions all arrive as onLoadTemaException.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadTemaCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadTemaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveTemaStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadTemaCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadTemaStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveTemaStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Tema;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.TemasRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.TemaActivityPresenter;

public class TemaActivityPresenterImpl extends AbstractPresenter implements TemaActivityPresenter, LoadTemaStorageInteractor.Callback, LoadTemaCloudInteractor.Callback, SaveTemaStorageInteractor.Callback {
    private LoadTemaCloudInteractor loadTemaCloudInteractor;

    private LoadTemaStorageInteractor loadTemaStorageInteractor;

    /**
     * View notified of results; every forward is skipped when it is null.
     */
    private View callback;

    private TemasRepositoryStorage temasRepositoryStorage;

    private TemasRepositoryCloud temasRepositoryCloud;

    public TemaActivityPresenterImpl(Executor executor, MainThread mainThread, View callback, TemasRepositoryStorage temasRepositoryStorage, TemasRepositoryCloud temasRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.temasRepositoryStorage = temasRepositoryStorage;
        this.temasRepositoryCloud = temasRepositoryCloud;
    }

    @Override
    public void onError(Exception cause) {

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
        mExecutor.remove(loadTemaStorageInteractor);
        mExecutor.remove(loadTemaCloudInteractor);
    }

    @Override
    public void onSaveTemaSuccessfull(Tema tema) {
        // A completed save is reported as a load success, carrying the domain theme the save
        // produced.
        if (callback != null) callback.onLoadTemaSuccessful(tema);
    }

    @Override
    public void onSaveTemaException(Exception e) {
        // Save errors reach the view through the load exception method, so the view cannot tell
        // them apart from load errors.
        if (callback != null) callback.onLoadTemaException(e);
    }

    @Override
    public void loadTema(int idTema) {
        // Storage is read with async turned off, and before the cloud request is started.
        loadTemaStorageInteractor = new LoadTemaStorageInteractorImpl(mExecutor, mMainThread, temasRepositoryStorage, idTema, this);
        loadTemaStorageInteractor.setAsync(false);
        loadTemaStorageInteractor.execute();
        loadTemaCloudInteractor = new LoadTemaCloudInteractorImpl(mExecutor, mMainThread, temasRepositoryCloud, idTema, this);
        // The cloud load is started whatever the storage outcome was, so a storage error does not
        // cancel it.
        loadTemaCloudInteractor.execute();
    }

    /**
     * Receives the cloud theme as the storage model type, which the save interactor takes
     * directly; the domain type reaches the view only through onSaveTemaSuccessfull.
     */
    @Override
    public void onLoadTemaSuccessful(com.melsalix.cubanacan.storage.model.Tema tema) {
        // The cloud theme is saved first; the view gets what the save reports back.
        SaveTemaStorageInteractor saveTemaStorageInteractor = new SaveTemaStorageInteractorImpl(mExecutor, mMainThread, temasRepositoryStorage, tema, this);
        saveTemaStorageInteractor.setAsync(false);
        saveTemaStorageInteractor.execute();
    }

    @Override
    public void onLoadTemaFail() {
        // A cloud fail is forwarded without saving anything, so the stored theme is left as it
        // was.
        if (callback != null) callback.onLoadTemaFail();
    }

    @Override
    public void onLoadTemaException(Exception cause) {
        if (callback != null) callback.onLoadTemaException(cause);
    }

    @Override
    public void onLoadTemaStorageSuccessful(Tema tema) {
        if (callback != null) callback.onLoadTemaSuccessful(tema);
    }

    @Override
    public void onLoadTemaStorageException(Exception cause) {
        if (callback != null) callback.onLoadTemaException(cause);
    }
}
