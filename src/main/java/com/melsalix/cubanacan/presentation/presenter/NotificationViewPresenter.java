/*
 * Contract combining server time, account and reservation operations. The reservation and
 * account-check calls take the Account they act for, and each call has its own set of View
 * callbacks.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.ui.BaseView;
import com.melsalix.tpv.domain.model.ReservationResponse;

import java.util.List;

public interface NotificationViewPresenter extends BasePresenter {
  void getTimerServer();

  void loadAccount();

  void deleteAccount();

  void loadReservations(Account account);

  /**
   * Paying takes one RoomReservacion; on success the View gets the ReservationResponse together
   * with a Reservation and its Hotel.
   */
  void payReservation(RoomReservacion roomReservacion, Account account);

  /**
   * Both cancel success and cancel failure hand back the CancelarReservacion, so the view knows
   * which cancellation the result belongs to.
   */
  void cancelReservation(CancelarReservacion cancelarReservacion, Account account);

  void checkAccount(Account account);

  interface View extends BaseView {
    /**
     * Server time arrives as a String, not a parsed value.
     */
    void onGetTimerServerSuccessful(String timerServer);

    void onGetTimerServerFail();

    void onGetTimerServerException(Exception error);

    void onLoadAccount(Account account);

    void onLoadAccountError();

    void onLoadAccountException(Exception error);

    void onDeleteAccountSuccessful();

    void onDeleteAccountException(Exception error);

    void onLoadReservationsSuccessful(List<RoomReservacion> list);

    void onLoadReservationsFail();

    void onLoadReservationsException(Exception error);

    void onPayReservationSuccess(ReservationResponse response, Reservation reservation, Hotel hotel);

    void onPayReservationException(Exception error);

    void onCancelReservationSuccessful(CancelarReservacion cancelarReservacion);

    void onCancelReservationFail(CancelarReservacion cancelarReservacion);

    void onCancelReservationException(Exception error);

    /**
     * Account existence is reported through two callbacks without arguments instead of one
     * boolean, with errors sent to onCheckAccountException.
     */
    void onAccountExist();

    void onAccountNotExist();

    void onCheckAccountException(Exception error);
  }
}
