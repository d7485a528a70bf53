/*
 * Cloud interactor contract for hotels tied to a destino. Success yields storage.model Hotel
 * objects, failure carries nothing, and exceptions are passed on.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Hotel;

import java.util.List;

public interface LoadHotelesFromDestinoCloudInteractor extends Interactor{
    interface Callback{
        void onLoadHotelesFromIdDestinoSuccessful(List<Hotel> hoteles);
        void onLoadHotelesFromIdDestinoFail();
        void onLoadHotelesFromIdDestinoException(Exception ex);
    }
}
