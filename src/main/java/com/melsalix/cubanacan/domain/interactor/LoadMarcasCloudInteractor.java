/*
 * Cloud interactor contract for a list of storage.model Marca objects, with success, no-argument
 * failure and exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Marca;

import java.util.List;

public interface LoadMarcasCloudInteractor extends Interactor {
    interface Callback{
        void onLoadMarcasSuccessful(List<Marca> marcas);
        void onLoadMarcasFail();
        void onLoadMarcasException(Exception ex);
    }
}
