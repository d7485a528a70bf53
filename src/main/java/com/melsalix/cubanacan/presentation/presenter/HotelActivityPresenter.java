/*
 * Contract to load a Hotel by int id, update a Hotel and ask whether an account is registered; the
 * View gets that answer as a boolean, and updateHotel has no View callback.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.BaseView;

public interface HotelActivityPresenter extends BasePresenter {
    void loadHotel(int hotelId);

    void updateHotel(Hotel hotel);

    void isAccountRegistered();

    interface View extends BaseView {
        void onLoadHotelException(Exception error);

        void onLoadHotelSuccessful(Hotel hotel);

        void onLoadHotelFail();

        void isAccountRegistered(boolean isRegistered);
    }
}
