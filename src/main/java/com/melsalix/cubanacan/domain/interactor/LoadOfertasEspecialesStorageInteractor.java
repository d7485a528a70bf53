/*
 * Storage counterpart returning domain.model Oferta objects. Only success and exception callbacks
 * are declared, with no separate failure.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Oferta;

import java.util.List;

public interface LoadOfertasEspecialesStorageInteractor extends Interactor {
    interface Callback{
        void onLoadOfertasEspecialesStorageSuccessful(List<Oferta> ofertas);
        void onLoadOfertasEspecialesStorageException(Exception exception);
    }
}
