/*
 * Contract to load one Destino by its int id, with View callbacks for the Destino, a failure
 * without data, or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.presentation.ui.BaseView;

public interface DestinoActivityPresenter extends BasePresenter {
    void loadDestino(int destinoId);

    interface View extends BaseView {
        void onLoadDestinoException(Exception error);
        void onLoadDestinoSuccessful(Destino destino);
        void onLoadDestinoFail();
    }
}
