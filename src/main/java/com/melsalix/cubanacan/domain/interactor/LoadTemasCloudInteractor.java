/*
 * Cloud interactor contract for a list of storage.model Tema objects, with success, no-argument
 * failure and exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Tema;

import java.util.List;

public interface LoadTemasCloudInteractor extends Interactor {
    interface Callback{
        void onLoadTemasSuccessful(List<Tema> temas);
        void onLoadTemasFail();
        void onLoadTemasException(Exception ex);
    }
}
