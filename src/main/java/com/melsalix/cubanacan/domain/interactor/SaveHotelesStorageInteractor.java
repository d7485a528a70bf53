/*
 * Storage interactor contract for saving a list of domain.model Hotel objects. Success returns the
 * list, and errors arrive as exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface SaveHotelesStorageInteractor extends Interactor {
    interface Callback{
        void onSaveHotelesSuccessfull(List<Hotel> hoteles);
        void onSaveHotelesException(Exception ex);
    }
}
