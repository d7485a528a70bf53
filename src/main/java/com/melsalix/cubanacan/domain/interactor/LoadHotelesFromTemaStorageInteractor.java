/*
 * Storage counterpart for hotels of a tema, returning domain.model Hotel objects. Only success and
 * exception callbacks are declared.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface LoadHotelesFromTemaStorageInteractor extends Interactor {
    interface Callback{
        void onLoadHotelesFromIdTemaStorageSuccessful(List<Hotel> hoteles);
        void onLoadHotelesFromIdTemaStorageException(Exception ex);
    }
}
