/*
 * Cloud interactor contract for one storage.model Tema, with success, no-argument failure and
 * exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Tema;

public interface LoadTemaCloudInteractor extends Interactor {
    interface Callback{
        void onLoadTemaSuccessful(Tema tema);
        void onLoadTemaFail();
        void onLoadTemaException(Exception ex);
    }
}
