/*
 * Storage interactor contract for saving hotels of a destino. Success hands back the domain.model
 * Hotel list, and errors arrive as exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface SaveHotelesFromDestinoStorageInteractor extends Interactor {
    interface Callback{
        void onSaveHotelesFromDestinoSuccessfull(List<Hotel> hoteles);
        void onSaveHotelesFromDestinoException(Exception ex);
    }
}
