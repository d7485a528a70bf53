/*
 * Storage interactor contract for one domain.model Destino. Only success and exception callbacks
 * are declared, with no separate failure case.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Destino;

public interface LoadDestinoStorageInteractor extends Interactor {
    interface Callback{
        void onLoadDestinoStorageSuccessful(Destino destino);
        void onLoadDestinoStorageException(Exception ex);
    }
}
