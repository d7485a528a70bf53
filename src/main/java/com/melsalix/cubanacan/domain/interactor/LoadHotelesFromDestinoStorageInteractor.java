/*
 * Storage counterpart for hotels of a destino, returning domain.model Hotel objects. Only success
 * and exception callbacks are declared.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface LoadHotelesFromDestinoStorageInteractor extends Interactor{
    interface Callback{
        void onLoadHotelesFromIdDestinoStorageSuccessful(List<Hotel> hoteles);
        void onLoadHotelesFromIdDestinoStorageException(Exception ex);
    }
}
