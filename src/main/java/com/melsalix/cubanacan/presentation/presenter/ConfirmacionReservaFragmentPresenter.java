/*
 * Contract to load countries with no arguments; its View receives a Country list, a failure
 * without data, or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface ConfirmacionReservaFragmentPresenter extends BasePresenter {
    void loadPaises();

    interface View extends BaseView {
        void onLoadPaisesException(Exception error);
        void onLoadPaisesSuccessful(List<Country> countries);
        void onLoadPaisesFail();
    }
}
