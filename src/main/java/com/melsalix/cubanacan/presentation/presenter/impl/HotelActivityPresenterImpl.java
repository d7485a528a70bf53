/*
 * Shows one hotel in a view by combining a local store with a cloud source. loadHotel reads the
 * stored copy and reports it, then fetches the hotel from the cloud. A cloud result is not shown
 * directly: it is written to storage, and only the save's success reaches the view as a loaded
 * hotel. Each interactor is built per call with this presenter as its callback and kept in a field
 * so destroy can remove it from the executor. Every call to the view is skipped when the view
 * reference is null.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadHotelStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveHotelStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.UpdateHotelStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveHotelStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.UpdateHotelStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.HotelActivityPresenter;

public class HotelActivityPresenterImpl extends AbstractPresenter implements HotelActivityPresenter,
        LoadHotelStorageInteractor.Callback,
        LoadHotelCloudInteractor.Callback,
        SaveHotelStorageInteractor.Callback,
        UpdateHotelStorageInteractor.Callback {

    /**
     * Receives every result and error; when null, results are silently dropped rather than
     * failing.
     */
    private View                            callback;
    private HotelesRepositoryStorage hotelesRepositoryStorage;
    private HotelesRepositoryCloud   hotelesRepositoryCloud;
    /**
     * Each interactor field holds only the most recent instance of its kind, or null if that
     * operation has not run yet.
     */
    private LoadHotelStorageInteractor loadHotelStorageInteractor;
    private LoadHotelCloudInteractor loadHotelCloudInteractor;
    private SaveHotelStorageInteractor saveHotelStorageInteractor;
    private UpdateHotelStorageInteractor updateHotelStorageInteractor;
    private AccountRepositoryStorage accountRepositoryStorage;

    public HotelActivityPresenterImpl(Executor mExecutor, MainThread mMainThread,
                                      View callback,
                                      HotelesRepositoryStorage hotelesRepositoryStorage,
                                      HotelesRepositoryCloud hotelesRepositoryCloud,
                                      AccountRepositoryStorage accountRepositoryStorage) {
        super(mExecutor, mMainThread);
        this.callback = callback;
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.accountRepositoryStorage = accountRepositoryStorage;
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
        // Only the interactors from the latest calls are removed, because each new loadHotel or
        // updateHotel replaces the field.
        mExecutor.remove(loadHotelStorageInteractor);
        mExecutor.remove(loadHotelCloudInteractor);
        mExecutor.remove(updateHotelStorageInteractor);
        mExecutor.remove(saveHotelStorageInteractor);
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onLoadHotelException(e);
        }
    }

    @Override
    public void loadHotel(int hotelId) {
        // The stored copy is requested first and flagged setAsync(false); the cloud interactor
        // below keeps its default setting.
        loadHotelStorageInteractor = new LoadHotelStorageInteractorImpl(mExecutor, mMainThread, hotelesRepositoryStorage, hotelId, this);
        loadHotelStorageInteractor.setAsync(false);
        loadHotelStorageInteractor.execute();

        // A cloud result arrives in onLoadHotelSuccessful and is saved before being shown. The
        // view can therefore get onLoadHotelSuccessful twice: once from storage and once after the
        // save.
        loadHotelCloudInteractor = new LoadHotelCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud, hotelId, this);
        loadHotelCloudInteractor.execute();
    }

    @Override
    public void updateHotel(Hotel hotel) {
        updateHotelStorageInteractor = new UpdateHotelStorageInteractorImpl(mExecutor,
                mMainThread,
                hotelesRepositoryStorage,
                hotel,
                this);
        // The update is flagged setAsync(false) like the storage load; its success callback does
        // not notify the view, but its failure does.
        updateHotelStorageInteractor.setAsync(false);
        updateHotelStorageInteractor.execute();
    }

    @Override
    public void isAccountRegistered() {
        if (callback != null) {
            // loadAccount runs on the calling thread, and only when a view is attached; any
            // non-null account counts as registered.
            callback.isAccountRegistered(accountRepositoryStorage.loadAccount() != null);
        }
    }

    @Override
    public void onSaveHotelSuccessfull(Hotel hotel) {
        if (callback != null) {
            callback.onLoadHotelSuccessful(hotel);
        }
    }

    @Override
    public void onSaveHotelException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelException(e);
        }
    }

    @Override
    public void onUpdateHotelSuccessfull(Hotel hotel) {

    }

    @Override
    public void onUpdateHotelException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelException(e);
        }
    }

    @Override
    public void onLoadHotelSuccessful(com.melsalix.cubanacan.storage.model.Hotel hotel) {
        saveHotelStorageInteractor = new SaveHotelStorageInteractorImpl(mExecutor, mMainThread, hotelesRepositoryStorage, hotel, this);
        saveHotelStorageInteractor.setAsync(false);
        saveHotelStorageInteractor.execute();
    }

    @Override
    public void onLoadHotelFail() {
        if (callback != null) {
            callback.onLoadHotelFail();
        }
    }

    @Override
    public void onLoadHotelException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelException(e);
        }
    }

    @Override
    public void onLoadHotelStorageSuccessful(Hotel hotel) {
        if (callback != null) {
            callback.onLoadHotelSuccessful(hotel);
        }
    }

    @Override
    public void onLoadHotelStorageException(Exception e) {
        if (callback != null) {
            callback.onLoadHotelException(e);
        }
    }
}
