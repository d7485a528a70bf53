/*
 * Cloud interactor contract for special offers as storage.model Oferta objects, with success,
 * no-argument failure and exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Oferta;

import java.util.List;

public interface LoadOfertasEspecialesCloudInteractor extends Interactor {
    interface Callback{
        void onLoadOfertasEspecialesSuccessful(List<Oferta> ofertas);
        void onLoadOfertasEspecialesFail();
        void onLoadOfertasEspecialesException(Exception ex);
    }
}
