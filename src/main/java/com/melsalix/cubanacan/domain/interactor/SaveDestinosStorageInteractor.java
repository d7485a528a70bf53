/*
 * Storage interactor contract for saving a list of domain.model Destino objects. Success hands the
 * list back, and errors arrive as exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Destino;

import java.util.List;

public interface SaveDestinosStorageInteractor extends Interactor {
    interface Callback{
        void onSaveDestinosStorageSuccessfull(List<Destino> destinos);
        void onSaveDestinosStorageExcepion(Exception ex);
    }
}
