/*
 * Contract to load an Oferta list with no arguments; the View gets the list, a failure without
 * data, or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Oferta;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface OfertasEspecialesFragmentPresenter extends BasePresenter {
  void loadOfertas();

  interface View extends BaseView {
    void onLoadOfertasException(Exception error);
    void onLoadOfertasSuccessful(List<Oferta> offers);
    void onLoadOfertasFail();
  }
}
