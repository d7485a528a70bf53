/*
 * Storage counterpart returning domain.model Marca objects. Problems are reported only through the
 * exception callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Marca;

import java.util.List;

public interface LoadMarcasStorageInteractor extends Interactor {
    interface Callback{
        void onLoadMarcasStorageSuccessful(List<Marca> marcas);
        void onLoadMarcasStorageException(Exception e);
    }
}
