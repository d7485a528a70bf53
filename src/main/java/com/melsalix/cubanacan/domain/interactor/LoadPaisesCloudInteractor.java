/*
 * Cloud interactor contract for a list of storage.model Country objects, with success, no-argument
 * failure and exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Country;

import java.util.List;

public interface LoadPaisesCloudInteractor extends Interactor {
    interface Callback{
        void onLoadPaisesSuccessful(List<Country> paises);
        void onLoadPaisesFail();
        void onLoadPaisesException(Exception ex);
    }
}
