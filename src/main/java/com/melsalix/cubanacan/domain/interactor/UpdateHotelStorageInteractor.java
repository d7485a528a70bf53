/*
 * Declares a storage interactor that updates a Hotel and reports the Hotel or the exception
 * through its Callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

public interface UpdateHotelStorageInteractor extends Interactor {
    interface Callback {
        void onUpdateHotelSuccessfull(Hotel hotel);

        void onUpdateHotelException(Exception e);
    }
}
