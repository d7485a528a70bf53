/*
 * Storage interactor contract for the full list of domain.model Hotel objects. It has success and
 * exception callbacks only, with no failure case.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface LoadHotelesStorageInteractor extends Interactor{
    interface Callback{
        void onLoadHotelesStorageSuccessful(List<Hotel> hoteles);
        void onLoadHotelesStorageException(Exception ex);
    }
}
