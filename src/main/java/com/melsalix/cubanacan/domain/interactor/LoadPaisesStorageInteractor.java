/*
 * Storage counterpart returning domain.model Country objects. Problems are reported only through
 * the exception callback, as no failure callback exists.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Country;

import java.util.List;

public interface LoadPaisesStorageInteractor extends Interactor {
    interface Callback{
        void onLoadPaiesStorageSuccessful(List<Country> paises);
        void onLoadPaiesStorageException(Exception e);
    }
}
