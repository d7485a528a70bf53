/*
 * Storage interactor contract for one domain.model Tema. Only success and exception callbacks are
 * declared.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Tema;

public interface LoadTemaStorageInteractor extends Interactor {
    interface Callback{
        void onLoadTemaStorageSuccessful(Tema tema);
        void onLoadTemaStorageException(Exception ex);
    }
}
