/*
 * Cloud interactor contract for a single storage.model Hotel, reported through success,
 * no-argument failure or exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Hotel;

public interface LoadHotelCloudInteractor extends Interactor{
    interface Callback{
        void onLoadHotelSuccessful(Hotel hotel);
        void onLoadHotelFail();
        void onLoadHotelException(Exception ex);
    }
}
