/*
 * Same shape as the activity contract, for a fragment: loadDestinos takes no input, and the View
 * gets a Destino list, a bare failure, or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface DestinosFragmentPresenter extends BasePresenter{
    void loadDestinos();

    interface View extends BaseView{
        void onLoadDestinosException(Exception error);
        void onLoadDestinosSuccessful(List<Destino> destinoList);
        void onLoadDestinosFail();
    }
}
