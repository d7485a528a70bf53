/*
 * Contract to load hotels filtered by one of three int ids: marca, tema or destino. Each query has
 * its own callbacks, so the view can tell which load answered.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface LoaderHotelesPresenter extends BasePresenter {
  void loadHotelesFromIdMarca(int idMarca);

  void loadHotelesFromIdTema(int idTema);

  void loadHotelesFromIdDestino(int idDestino);

  interface View extends BaseView {
    /**
     * Each group of three pairs a Hotel list result with an exception callback and a failure
     * callback that carries no data.
     */
    void onLoadHotelesFromIdMarca(List<Hotel> hoteles);
    void onLoadHotelesFromIdMarcaException(Exception error);
    void onLoadHotelesFromIdMarcaFail();

    void onLoadHotelesFromIdTema(List<Hotel> hoteles);
    void onLoadHotelesFromIdTemaException(Exception error);
    void onLoadHotelesFromIdTemaFail();

    void onLoadHotelesFromIdDestino(List<Hotel> hoteles);
    void onLoadHotelesFromIdDestinoException(Exception error);
    void onLoadHotelesFromIdDestinoFail();
  }
}
