/*
 * Storage interactor contract for saving hotels of a marca. Success hands back the domain.model
 * Hotel list, and errors arrive as exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface SaveHotelesFromMarcaStorageInteractor extends Interactor {
    interface Callback{
        void onSaveHotelesFromMarcaSuccessfull(List<Hotel> hoteles);
        void onSaveHotelesFromMarcaException(Exception ex);
    }
}
