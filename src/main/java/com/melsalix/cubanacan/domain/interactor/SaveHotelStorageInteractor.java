/*
 * Storage interactor contract for saving one domain.model Hotel. Success returns the Hotel, and
 * errors arrive as exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

public interface SaveHotelStorageInteractor extends Interactor {
    interface Callback{
        void onSaveHotelSuccessfull(Hotel hotel);
        void onSaveHotelException(Exception ex);
    }
}
