/*
 * Cloud interactor contract for a list of storage.model Destino objects, reported through success,
 * no-argument failure or exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Destino;

import java.util.List;

public interface LoadDestinosCloudInteractor extends Interactor {
    interface Callback{
        void onLoadDestinosSuccessful(List<Destino> destinos);
        void onLoadDestinosFail();
        void onLoadDestinosException(Exception ex);
    }
}
