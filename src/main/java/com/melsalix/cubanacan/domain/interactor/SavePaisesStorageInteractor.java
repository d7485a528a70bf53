/*
 * Declares a storage interactor for saving Country lists; its Callback receives the saved
 * countries on success or the exception on failure.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Country;

import java.util.List;

public interface SavePaisesStorageInteractor extends Interactor {
    interface Callback {
        void onSavePaiesSuccessfull(List<Country> countries);

        void onSavePaiesException(Exception e);
    }
}
