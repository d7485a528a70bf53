/*
 * Loads special offers for a fragment view from two sources, a local-storage interactor and a
 * cloud interactor, and loadOfertas starts both. Storage results go straight to the view. Cloud
 * results are first handed to a save interactor, which writes them to storage and then returns the
 * saved domain list to the view, so one load can reach onLoadOfertasSuccessful twice. Exceptions
 * from the storage load, the cloud load and the save all end in onLoadOfertasException, and only
 * the cloud load has a separate fail signal.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadOfertasEspecialesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadOfertasEspecialesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveOfertasEspecialesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadOfertasEspecialesCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadOfertasEspecialesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveOfertasEspecialesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Oferta;
import com.melsalix.cubanacan.domain.repository.OfertasEspecialesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.OfertasEspecialesRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.OfertasEspecialesFragmentPresenter;

import java.util.List;

public class OfertasEspecialesFragmentPresenterImpl extends AbstractPresenter
        implements OfertasEspecialesFragmentPresenter,
        LoadOfertasEspecialesStorageInteractor.Callback,
        LoadOfertasEspecialesCloudInteractor.Callback,
        SaveOfertasEspecialesStorageInteractor.Callback {

    /**
     * View that receives every result; it is set once in the constructor, and each callback skips
     * notifying when it is null.
     */
    private View callback;

    /**
     * Each interactor field holds only the most recently created instance, so calling loadOfertas
     * again overwrites the references that destroy later removes.
     */
    private LoadOfertasEspecialesStorageInteractor loadOfertasEspecialesStorageInteractor;
    private LoadOfertasEspecialesCloudInteractor loadOfertasEspecialesCloudInteractor;
    private SaveOfertasEspecialesStorageInteractor saveOfertasEspecialesStorageInteractor;

    private OfertasEspecialesRepositoryStorage ofertasEspecialesRepositoryStorage;
    private OfertasEspecialesRepositoryCloud ofertasEspecialesRepositoryCloud;




    public OfertasEspecialesFragmentPresenterImpl(Executor executor, MainThread mainThread,
                               View callback,
                                                  OfertasEspecialesRepositoryStorage ofertasEspecialesRepositoryStorage,
                                                  OfertasEspecialesRepositoryCloud ofertasEspecialesRepositoryCloud) {
        super(executor, mainThread);

        this.callback = callback;

        this.ofertasEspecialesRepositoryStorage = ofertasEspecialesRepositoryStorage;
        this.ofertasEspecialesRepositoryCloud = ofertasEspecialesRepositoryCloud;

    }


    @Override
    public void loadOfertas() {
        // The storage interactor is configured with setAsync(false) and executed before the cloud
        // interactor is even created, so cached offers are requested first; its results come back
        // through onLoadOfertasEspecialesStorageSuccessful.
        loadOfertasEspecialesStorageInteractor = new LoadOfertasEspecialesStorageInteractorImpl(mExecutor, mMainThread, this.ofertasEspecialesRepositoryStorage, this);
        loadOfertasEspecialesStorageInteractor.setAsync(false);
        loadOfertasEspecialesStorageInteractor.execute();

        // The cloud load gets no setAsync call and keeps the interactor's default mode; its
        // success continues in onLoadOfertasEspecialesSuccessful rather than reaching the view
        // directly.
        loadOfertasEspecialesCloudInteractor = new LoadOfertasEspecialesCloudInteractorImpl(mExecutor, mMainThread, this.ofertasEspecialesRepositoryCloud, this);
        loadOfertasEspecialesCloudInteractor.execute();
    }

    @Override
    public void onSaveOfertasEspecialesSuccessfull(List<Oferta> ofertaList) {
        if (callback != null) {
            callback.onLoadOfertasSuccessful(ofertaList);
        }
    }

    @Override
    public void onSaveOfertasEspecialesException(Exception e) {
        if (callback != null) {
            callback.onLoadOfertasException(e);
        }
    }

    @Override
    public void onLoadOfertasEspecialesSuccessful(List<com.melsalix.cubanacan.storage.model.Oferta> list) {
        saveOfertasEspecialesStorageInteractor = new SaveOfertasEspecialesStorageInteractorImpl(mExecutor, mMainThread, this.ofertasEspecialesRepositoryStorage, list, this);
        saveOfertasEspecialesStorageInteractor.setAsync(false);
        saveOfertasEspecialesStorageInteractor.execute();
    }

    @Override
    public void onLoadOfertasEspecialesFail() {
        if (callback != null) {
            callback.onLoadOfertasFail();
        }
    }

    @Override
    public void onLoadOfertasEspecialesException(Exception e) {
        if (callback != null) {
            callback.onLoadOfertasException(e);
        }
    }

    @Override
    public void onLoadOfertasEspecialesStorageSuccessful(List<Oferta> ofertaList) {
        if (callback != null) {
            callback.onLoadOfertasSuccessful(ofertaList);
        }
    }

    @Override
    public void onLoadOfertasEspecialesStorageException(Exception e) {
        if (callback != null) {
            callback.onLoadOfertasException(e);
        }
    }

    @Override
    public void destroy() {
        mExecutor.remove(loadOfertasEspecialesStorageInteractor);
        mExecutor.remove(loadOfertasEspecialesCloudInteractor);
        mExecutor.remove(saveOfertasEspecialesStorageInteractor);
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
    public void onError(Exception e) {

    }
}
