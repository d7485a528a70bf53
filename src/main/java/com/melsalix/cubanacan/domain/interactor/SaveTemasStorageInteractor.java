/*
 * Declares a storage interactor that saves a list of Tema objects, reporting the saved list or the
 * exception through its Callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Tema;

import java.util.List;

public interface SaveTemasStorageInteractor extends Interactor {
    interface Callback {
        void onSaveMotivosViajeSuccessfull(List<Tema> temaList);

        void onSaveMotivosViajeException(Exception e);
    }
}
