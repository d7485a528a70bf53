/*
 * Contract to search hotels from a SearchAvailability; the View gets a Hotel list, a failure
 * without data, or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface SearchAvailabilityPresenter extends BasePresenter {
    /**
     * The only call here that returns its answer directly instead of through the View.
     */
    boolean isSearching();

    void searchHotels(SearchAvailability searchAvailability);

    interface View extends BaseView {
        void onSearchHotelsSuccessful(List<Hotel> hotel);

        void onSearchHotelsFail();

        void onSearchHotelsException(Exception error);
    }
}
