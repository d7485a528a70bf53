/*
 * Cloud interactor contract for one Destino. The result uses the storage.model Destino type, not
 * the domain.model one the storage interactors use.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Destino;

public interface LoadDestinoCloudInteractor extends Interactor {
    interface Callback{
        void onLoadDestinoSuccessful(Destino dest);
        void onLoadDestinoFail();
        void onLoadDestinoException(Exception ex);
    }
}
