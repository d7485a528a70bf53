/*
 * Storage counterpart returning domain.model Tema objects. Problems are reported only through the
 * exception callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Tema;

import java.util.List;

public interface LoadTemasStorageInteractor extends Interactor {
    interface Callback{
        void onLoadTemasStorageSuccessful(List<Tema> temas);
        void onLoadTemasStorageException(Exception ex);
    }
}
