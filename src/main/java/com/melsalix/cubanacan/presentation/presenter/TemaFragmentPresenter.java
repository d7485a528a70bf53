/*
 * Contract to load a Tema list with no arguments; the View gets the list, a failure without data,
 * or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Tema;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface TemaFragmentPresenter extends BasePresenter {
    void loadTemas();

    interface View extends BaseView{
        void onLoadTemasException(Exception error);
        void onLoadTemasSuccessful(List<Tema> themes);
        void onLoadTemasFail();
    }
}
