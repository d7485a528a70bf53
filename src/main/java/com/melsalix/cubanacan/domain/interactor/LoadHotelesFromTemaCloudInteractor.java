/*
 * Cloud interactor contract for hotels of a tema. Success passes storage.model Hotel objects,
 * failure has no argument, and exceptions are passed on.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Hotel;

import java.util.List;

public interface LoadHotelesFromTemaCloudInteractor extends Interactor {
    interface Callback{
        void onLoadHotelesFromIdTemaSuccessful(List<Hotel> hoteles);
        void onLoadHotelesFromIdTemaFail();
        void onLoadHotelesFromIdTemaException(Exception ex);
    }
}
