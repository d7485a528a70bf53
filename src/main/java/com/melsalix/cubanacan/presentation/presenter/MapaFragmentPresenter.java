package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface MapaFragmentPresenter extends BasePresenter {
    /**
     * The list load and the single-hotel load have separate callback sets, so the View can tell
     * the two results apart.
     */
    void loadHoteles();

    void loadHotel(int IdHotel);

    interface View extends BaseView {
        void onLoadHotelesSuccessful(List<Hotel> hoteles);

        void onLoadHotelesFail();

        void onLoadHotelesException(Exception error);

        void onLoadHotelSuccessful(Hotel hotel);

        void onLoadHotelFail();

        void onLoadHotelException(Exception error);
    }
}
