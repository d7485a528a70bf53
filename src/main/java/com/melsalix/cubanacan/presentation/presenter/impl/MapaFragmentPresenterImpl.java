/*
 * Presents hotel data for a map screen by combining a local-storage read with a cloud fetch whose
 * result is written back to storage before it reaches the view. For both the hotel list and a
 * single hotel, the load method first runs a storage load interactor with setAsync(false) and then
 * starts a cloud load. The storage result goes straight to the view. The cloud result arrives as
 * storage-model hotels and is handed to a save interactor, whose success callback delivers domain
 * hotels to the view. Each interactor is kept in a field so destroy can pass it to the executor's
 * remove, and every forward to the view is skipped when the view is null.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveHotelStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveHotelesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveHotelStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveHotelesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.MapaFragmentPresenter;

import java.util.List;

/**
 * One object listens to all six interactor kinds. Results are told apart only by which callback
 * method the interactor calls, not by any request id.
 */
public class MapaFragmentPresenterImpl extends AbstractPresenter implements MapaFragmentPresenter, LoadHotelesStorageInteractor.Callback, LoadHotelesCloudInteractor.Callback, SaveHotelesStorageInteractor.Callback, LoadHotelStorageInteractor.Callback, LoadHotelCloudInteractor.Callback, SaveHotelStorageInteractor.Callback {

    /**
     * This is the view that receives results. When it is null, every result and error below is
     * silently dropped.
     */
    private MapaFragmentPresenter.View callback;
    private HotelesRepositoryCloud hotelesRepositoryCloud;
    private HotelesRepositoryStorage hotelesRepositoryStorage;
    /**
     * Each interactor field holds only the most recently created instance. A second load call
     * replaces the reference, so destroy reaches only the latest interactor of each kind.
     */
    private LoadHotelesCloudInteractor  loadHotelesCloudInteractor;
    private SaveHotelesStorageInteractor saveHotelesStorageInteractor;
    private LoadHotelCloudInteractor loadHotelCloudInteractor;
    private SaveHotelStorageInteractor saveHotelStorageInteractor;
    private LoadHotelStorageInteractor loadHotelStorageInteractor;
    private LoadHotelesStorageInteractor loadHotelesStorageInteractor;


    public MapaFragmentPresenterImpl(Executor executor, MainThread mainThread,MapaFragmentPresenter.View callback,
                                     HotelesRepositoryStorage hotelesRepositoryStorage, HotelesRepositoryCloud hotelesRepositoryCloud) {
        super(executor, mainThread);

        this.callback = callback;
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
    }

    @Override
    public void loadHoteles() {
        // The storage load starts before the cloud load, and its success reaches the view through
        // onLoadHotelesStorageSuccessful. One call can therefore deliver the list to the view
        // twice: once from storage, and again from the cloud via onLoadHotelesSuccessful and the
        // save interactor.
        this.loadHotelesStorageInteractor = new LoadHotelesStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,this);
        this.loadHotelesStorageInteractor.setAsync(false);
        this.loadHotelesStorageInteractor.execute();
        // No setAsync call is made here, so the cloud load runs with the interactor's default
        // mode.
        this.loadHotelesCloudInteractor = new LoadHotelesCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud, this);
        this.loadHotelesCloudInteractor.execute();
    }

    @Override
    public void loadHotel(int id) {
        // This follows the same two-step order as loadHoteles for one id, which both interactors
        // receive. The storage result comes back through onLoadHotelStorageSuccessful and the
        // cloud result through onLoadHotelSuccessful.
        this.loadHotelStorageInteractor = new LoadHotelStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,id,this);
        this.loadHotelStorageInteractor.setAsync(false);
        this.loadHotelStorageInteractor.execute();
        this.loadHotelCloudInteractor = new LoadHotelCloudInteractorImpl(mExecutor,mMainThread,hotelesRepositoryCloud,id,this);
        this.loadHotelCloudInteractor.execute();
    }

    @Override
    public void onSaveHotelesSuccessfull(List<Hotel> hoteles) {
        if (callback != null)
            callback.onLoadHotelesSuccessful(hoteles);
    }

    @Override
    public void onSaveHotelesException(Exception e) {
        if (callback != null)
            callback.onLoadHotelesException(e);
    }

    @Override
    public void onSaveHotelSuccessfull(Hotel hotel) {
        if (callback != null)
            callback.onLoadHotelSuccessful(hotel);
    }

    @Override
    public void onSaveHotelException(Exception e) {
        if (callback != null)
            callback.onLoadHotelException(e);
    }

    @Override
    public void destroy() {
        // Interactors for requests never made are still null when they are passed to remove here.
        mExecutor.remove(this.loadHotelesStorageInteractor);
        mExecutor.remove(this.loadHotelesCloudInteractor);
        mExecutor.remove(this.loadHotelStorageInteractor);
        mExecutor.remove(this.loadHotelCloudInteractor);
        mExecutor.remove(this.saveHotelesStorageInteractor);
        mExecutor.remove(this.saveHotelStorageInteractor);
    }

    @Override
    public void onError(Exception e) {
        if (callback != null){
            callback.onLoadHotelException(e);
            callback.onLoadHotelesException(e);
        }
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
    public void onLoadHotelSuccessful(com.melsalix.cubanacan.storage.model.Hotel hotel) {
        this.saveHotelStorageInteractor = new SaveHotelStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,hotel,this);
        this.saveHotelStorageInteractor.setAsync(false);
        this.saveHotelStorageInteractor.execute();
    }

    @Override
    public void onLoadHotelFail() {
        if (callback != null)
            callback.onLoadHotelFail();
    }

    @Override
    public void onLoadHotelException(Exception e) {
        if (callback != null)
            callback.onLoadHotelException(e);
    }

    @Override
    public void onLoadHotelesSuccessful(List<com.melsalix.cubanacan.storage.model.Hotel> hoteles) {
        this.saveHotelesStorageInteractor = new SaveHotelesStorageInteractorImpl(mExecutor,mMainThread,hotelesRepositoryStorage,hoteles,this);
        this.saveHotelesStorageInteractor.setAsync(false);
        this.saveHotelesStorageInteractor.execute();
    }

    @Override
    public void onLoadHotelesFail() {
        if (callback != null)
            callback.onLoadHotelesFail();
    }

    @Override
    public void onLoadHotelesException(Exception e) {
        if (callback != null)
            callback.onLoadHotelesException(e);
    }

    @Override
    public void onLoadHotelesStorageSuccessful(List<Hotel> hoteles) {
        if (callback != null)
            callback.onLoadHotelesSuccessful(hoteles);
    }

    @Override
    public void onLoadHotelesStorageException(Exception e) {
        if (callback != null)
            callback.onLoadHotelesException(e);
    }

    @Override
    public void onLoadHotelStorageSuccessful(Hotel hotel) {
        if (callback != null)
            callback.onLoadHotelSuccessful(hotel);
    }

    @Override
    public void onLoadHotelStorageException(Exception e) {
        if (callback != null)
            callback.onLoadHotelException(e);
    }
}
