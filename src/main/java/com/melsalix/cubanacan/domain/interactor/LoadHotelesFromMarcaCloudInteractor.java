/*
 * Cloud interactor contract for hotels of a marca. Success passes storage.model Hotel objects,
 * failure has no argument, and exceptions are passed on.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Hotel;

import java.util.List;

public interface LoadHotelesFromMarcaCloudInteractor extends Interactor {
    interface Callback{
        void onLoadHotelesFromIdMarcaSuccessful(List<Hotel> hoteles);
        void onLoadHotelesFromIdMarcaFail();
        void onLoadHotelesFromIdMarcaException(Exception ex);
    }
}
