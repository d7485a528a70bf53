/*
 * Contract to load one Tema by int id; the View gets the Tema, a failure without data, or an
 * exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Tema;
import com.melsalix.cubanacan.presentation.ui.BaseView;

public interface TemaActivityPresenter extends BasePresenter {
    void loadTema(int idTema);

    interface View extends BaseView {
        void onLoadTemaSuccessful(Tema tema);
        void onLoadTemaFail();
        void onLoadTemaException(Exception error);
    }
}
