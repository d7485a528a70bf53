/*
 * Presents brands (Marca) by reading them from local storage and then refreshing them from the
 * cloud, storing the cloud result before it reaches the view. loadMarcas starts the storage load
 * with setAsync(false) and then the cloud load. Storage success goes straight to the view. Cloud
 * success starts a save interactor whose success passes domain Marca objects to the view. The
 * three interactor fields hold the latest instance of each kind for destroy, and every forward to
 * the view is skipped when the view is null.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadMarcasCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadMarcasStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveMarcasStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadMarcasCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadMarcasStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveMarcasStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Marca;
import com.melsalix.cubanacan.domain.repository.MarcasRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.MarcasRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.MarcasFragmentPresenter;

import java.util.List;

public class MarcasFragmentPresenterImpl extends AbstractPresenter implements MarcasFragmentPresenter, LoadMarcasStorageInteractor.Callback, LoadMarcasCloudInteractor.Callback,SaveMarcasStorageInteractor.Callback {

    private LoadMarcasCloudInteractor loadMarcasCloudInteractor;
    private LoadMarcasStorageInteractor loadMarcasStorageInteractor;
    private SaveMarcasStorageInteractor saveMarcasStorageInteractor;
    private MarcasRepositoryStorage marcasRepositoryStorage;
    private MarcasRepositoryCloud marcasRepositoryCloud;
    /**
     * This is the view receiving brand results. Every forward below checks it for null first.
     */
    private MarcasFragmentPresenter.View callback;

    public MarcasFragmentPresenterImpl(Executor executor, MainThread mainThread,MarcasFragmentPresenter.View callback
            ,MarcasRepositoryStorage marcasRepositoryStorage, MarcasRepositoryCloud marcasRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.marcasRepositoryStorage = marcasRepositoryStorage;
        this.marcasRepositoryCloud = marcasRepositoryCloud;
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
        // Interactors that were never created are still null when passed to remove. After repeated
        // loadMarcas calls, only the last instance of each kind is held here.
        mExecutor.remove(this.loadMarcasCloudInteractor);
        mExecutor.remove(this.loadMarcasStorageInteractor);
        mExecutor.remove(this.saveMarcasStorageInteractor);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void loadMarcas() {
        // The storage load is set up and executed before the cloud interactor is even created. The
        // view can get onLoadMarcasSuccessful twice per call: once with stored brands and once
        // after the cloud brands are saved.
        this.loadMarcasStorageInteractor = new LoadMarcasStorageInteractorImpl(mExecutor, mMainThread, marcasRepositoryStorage, this);
        this.loadMarcasStorageInteractor.setAsync(false);
        this.loadMarcasStorageInteractor.execute();

        // No setAsync call is made here, so the cloud load keeps the interactor's default mode.
        this.loadMarcasCloudInteractor = new LoadMarcasCloudInteractorImpl(mExecutor, mMainThread, marcasRepositoryCloud, this);
        this.loadMarcasCloudInteractor.execute();
    }

    @Override
    public void onSaveMarcasSuccessfull(List<Marca> marcas) {
        if (callback != null)
            callback.onLoadMarcasSuccessful(marcas);
    }

    @Override
    public void onSaveMarcasException(Exception e) {
        if (callback != null)
            callback.onLoadMarcasException(e);
    }

    @Override
    public void onLoadMarcasSuccessful(List<com.melsalix.cubanacan.storage.model.Marca> marcas) {
        this.saveMarcasStorageInteractor = new SaveMarcasStorageInteractorImpl(mExecutor, mMainThread, marcasRepositoryStorage, marcas, this);
        this.saveMarcasStorageInteractor.setAsync(false);
        this.saveMarcasStorageInteractor.execute();
    }

    @Override
    public void onLoadMarcasFail() {
        if (callback != null)
            callback.onLoadMarcasFail();
    }

    @Override
    public void onLoadMarcasException(Exception e) {
        if (callback != null)
            callback.onLoadMarcasException(e);
    }

    @Override
    public void onLoadMarcasStorageSuccessful(List<Marca> marcas) {
        if (callback != null)
            callback.onLoadMarcasSuccessful(marcas);
    }

    @Override
    public void onLoadMarcasStorageException(Exception e) {
        if (callback != null)
            callback.onLoadMarcasException(e);
    }
}
