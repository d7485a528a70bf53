/*
 * Contract to load a Destino list with no arguments; its View gets the list, a failure without
 * data, or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Destino;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface DestinosActivityPresenter extends BasePresenter {
  void loadDestinos();

  interface View extends BaseView {
    void onLoadDestinosException(Exception error);
    void onLoadDestinosSuccessful(List<Destino> destinos);
    void onLoadDestinosFail();
  }
}
