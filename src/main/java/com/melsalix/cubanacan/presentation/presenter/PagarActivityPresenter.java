/*
 * Contract to get a tax value as a double and to retry booking rooms from a list of String tokens;
 * each call has success, failure and exception callbacks on the View.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.presentation.ui.BaseView;
import com.melsalix.tpv.domain.model.ReservationResponse;

import java.util.List;

public interface PagarActivityPresenter extends BasePresenter {
  void getTax();

  void retryReservarHabitaciones(List<String> tokens);

  interface View extends BaseView {
    void onGetTaxException(Exception error);
    void onGetTaxSuccessful(double tax);
    void onGetTaxFail();

    void onReservarHabitacionesException(Exception error);
    void onReservarHabitacionesSuccessful(ReservationResponse response);
    void onReservarHabitacionesFail();
  }
}
