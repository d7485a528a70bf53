/*
 * Storage interactor contract for a single domain.model Hotel. Errors surface only through the
 * exception callback, with no separate failure.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

public interface LoadHotelStorageInteractor extends Interactor{
    interface Callback{
        void onLoadHotelStorageSuccessful(Hotel hotel);
        void onLoadHotelStorageException(Exception ex);
    }
}
