package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Marca;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface MarcasFragmentPresenter extends BasePresenter {
    /**
     * Loads the marca list. The View offers success, fail and exception callbacks.
     */
    void loadMarcas();

    interface View extends BaseView {
        void onLoadMarcasException(Exception error);
        void onLoadMarcasSuccessful(List<Marca> brands);
        void onLoadMarcasFail();
    }
}
