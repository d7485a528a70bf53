/*
 * Storage counterpart returning domain.model Destino objects. It declares no failure callback, so
 * problems arrive only as exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Destino;

import java.util.List;

public interface LoadDestinosStorageInteractor extends Interactor {
    interface Callback {
        void onLoadDestinosStorageSuccessful(List<Destino> destinos);
        void onLoadDestinosStorageException(Exception ex);
    }
}
