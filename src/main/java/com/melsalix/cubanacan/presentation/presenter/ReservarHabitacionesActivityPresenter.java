/*
 * Contract to book rooms from a Reservation; the View gets a ReservationResponse on success, a
 * failure without data, or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.ui.BaseView;
import com.melsalix.tpv.domain.model.ReservationResponse;

public interface ReservarHabitacionesActivityPresenter extends BasePresenter {
  void reservarHabitaciones(Reservation reservation);

  interface View extends BaseView {
    void onReservarHabitacionesException(Exception error);
    void onReservarHabitacionesSuccessful(ReservationResponse response);
    void onReservarHabitacionesFail();
  }
}
