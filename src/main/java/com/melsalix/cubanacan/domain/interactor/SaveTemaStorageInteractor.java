/*
 * Declares a storage interactor that saves a single Tema and reports the saved Tema or the
 * exception through its Callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Tema;

public interface SaveTemaStorageInteractor extends Interactor {
    interface Callback {
        void onSaveTemaSuccessfull(Tema tema);

        void onSaveTemaException(Exception e);
    }
}
