/*
 * Contract to load a Hotel list with no arguments; the View receives the list, a failure without
 * data, or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface HotelesCercaActivityPresenter extends BasePresenter {
  void loadHoteles();

  interface View extends BaseView {
    void onLoadHotelesException(Exception error);
    void onLoadHotelesSuccessful(List<Hotel> hoteles);
    void onLoadHotelesFail();
  }
}
