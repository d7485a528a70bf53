/*
 * Searches hotel availability in two steps: it loads the hotels kept in local storage, then runs
 * the cloud search and copies the stored favourite flags onto the cloud results before handing
 * them to the view. searchHotels starts the chain. The cloud search is started only from the
 * storage callbacks, on success and on exception alike. The isSearching flag is raised at the
 * start and lowered on each cloud outcome and on destroy, so the view can ask whether a search is
 * under way.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadHotelesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.SearchHotelesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadHotelesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SearchHotelesCloudInteractorImpl;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryStorage;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.presenter.SearchAvailabilityPresenter;
import com.melsalix.cubanacan.util.L;

import java.util.List;

public class SearchAvailabilityPresenterImpl extends AbstractPresenter implements SearchAvailabilityPresenter, SearchHotelesCloudInteractor.Callback, LoadHotelesStorageInteractor.Callback {

    private SearchHotelesCloudInteractor searchHotelesCloudInteractor;
    private LoadHotelesStorageInteractor loadHotelesStorageInteractor;

    private SearchAvailabilityPresenter.View callback;

    private HotelesRepositoryCloud hotelesRepositoryCloud;

    private HotelesRepositoryStorage hotelesRepositoryStorage;

    /**
     * Criteria of the current search, kept because the cloud interactor is built later in a
     * storage callback and not in searchHotels.
     */
    private SearchAvailability searchAvailability;

    /**
     * Hotels from the last successful storage load; it is null until the first success and keeps
     * an earlier list if a later storage load throws.
     */
    private List<Hotel> hotelListStorage;

    /**
     * True from searchHotels until a cloud success, fail or exception arrives, or destroy runs.
     */
    private boolean isSearching;

    public SearchAvailabilityPresenterImpl(Executor executor, MainThread mainThread,
                                           SearchAvailabilityPresenter.View resultsActivityCallback, HotelesRepositoryCloud hotelesRepositoryCloud, HotelesRepositoryStorage hotelesRepositoryStorage) {
        super(executor, mainThread);
        this.callback = resultsActivityCallback;
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.hotelesRepositoryStorage = hotelesRepositoryStorage;
    }

    @Override
    public boolean isSearching() {
        return isSearching;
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
        mExecutor.remove(searchHotelesCloudInteractor);
        mExecutor.remove(loadHotelesStorageInteractor);
        isSearching = false;
    }

    @Override
    public void searchHotels(SearchAvailability searchAvailability) {
        isSearching = true;
        this.searchAvailability = searchAvailability;
        // Calls toString on the criteria, so a null searchAvailability throws here before any
        // interactor is built.
        L.i("SEARCH AVAILABILITY", this.searchAvailability.toString());
        loadHotelesStorageInteractor = new LoadHotelesStorageInteractorImpl(mExecutor, mMainThread, hotelesRepositoryStorage, this);
        loadHotelesStorageInteractor.setAsync(false);
        loadHotelesStorageInteractor.execute();
    }

    @Override
    public void onError(Exception cause) {

    }

    @Override
    public void onSearchHotelesSuccessful(List<Hotel> hotelList) {
        // Carry the stored favourite flag over to the hotels found in the cloud
        if (hotelListStorage != null) {
            for (Hotel hotelStorage : hotelListStorage) {
                // indexOf matches by Hotel.equals, so each stored hotel copies its flag only to
                // the first equal cloud hotel, and stored hotels with no match are ignored. For
                // example, stored A and B against cloud results B and C sets only B's flag.
                int position = hotelList.indexOf(hotelStorage);
                if (position != -1) {
                    Hotel hotel = hotelList.get(position);
                    hotel.setFavorito(hotelStorage.getFavorito());
                }
            }
        }
        if (callback != null) callback.onSearchHotelsSuccessful(hotelList);
        isSearching = false;
    }

    @Override
    public void onSearchHotelesFail() {
        L.i("SEARCH AVAILABILITY RESULT", "FAIL FOUND HOTELS");
        if (callback != null) callback.onSearchHotelsFail();
        isSearching = false;
    }

    @Override
    public void onSearchHotelesException(Exception cause) {
        if (callback != null) callback.onSearchHotelsException(cause);
        isSearching = false;
    }

    @Override
    public void onLoadHotelesStorageSuccessful(List<Hotel> hotelList) {
        this.hotelListStorage = hotelList;
        // The stored list is kept before the cloud search starts so that the merge in
        // onSearchHotelesSuccessful can read it.
        searchHotelesCloudInteractor = new SearchHotelesCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud, searchAvailability, this);
        searchHotelesCloudInteractor.execute();
    }

    @Override
    public void onLoadHotelesStorageException(Exception cause) {
        // A failed storage load does not stop the search; the cloud search runs with whatever
        // hotelListStorage already holds.
        searchHotelesCloudInteractor = new SearchHotelesCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud, searchAvailability, this);
        searchHotelesCloudInteractor.execute();
    }

}
