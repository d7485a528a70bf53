/*
 * Storage interactor contract for saving a list of domain.model Marca objects. Success returns the
 * list, and errors arrive as exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Marca;

import java.util.List;

public interface SaveMarcasStorageInteractor extends Interactor {
    interface Callback{
        void onSaveMarcasSuccessfull(List<Marca> marcas);
        void onSaveMarcasException(Exception e);
    }
}
