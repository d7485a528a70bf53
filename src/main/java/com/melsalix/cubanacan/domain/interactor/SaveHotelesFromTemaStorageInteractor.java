/*
 * Storage interactor contract for saving hotels of a tema. Success hands back the domain.model
 * Hotel list, and errors arrive as exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface SaveHotelesFromTemaStorageInteractor extends Interactor {
    interface Callback{
        void onSaveHotelesFromTemaSuccessfull(List<Hotel> hoteles);
        void onSaveHotelesFromTemaException(Exception ex);
    }
}
