/*
 * Declares a storage interactor for saving a list of Oferta objects, whose Callback reports either
 * the saved list or the exception raised.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Oferta;

import java.util.List;

public interface SaveOfertasEspecialesStorageInteractor extends Interactor{
     interface Callback{
        void onSaveOfertasEspecialesSuccessfull(List<Oferta> ofertas);
        void onSaveOfertasEspecialesException(Exception e);
    }
}
