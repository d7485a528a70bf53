/*
 * Storage interactor contract for saving one domain.model Destino. Success hands the Destino back,
 * and errors come through the exception callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Destino;

public interface SaveDestinoStorageInteractor extends Interactor {
    interface Callback{
        void onSaveDestinoStorageSuccessfull(Destino destino);
        void onSaveDestinoStorageException(Exception ex);
    }
}
