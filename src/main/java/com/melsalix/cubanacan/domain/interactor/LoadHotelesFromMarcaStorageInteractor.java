/*
 * Storage counterpart for hotels of a marca, returning domain.model Hotel objects. Only success
 * and exception callbacks are declared.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface LoadHotelesFromMarcaStorageInteractor extends Interactor {
    interface Callback{
        void onLoadHotelesFromIdMarcaStorageSuccssful(List<Hotel> hoteles);
        void onLoadHotelesFromIdMarcaStorageException(Exception ex);
    }
}
