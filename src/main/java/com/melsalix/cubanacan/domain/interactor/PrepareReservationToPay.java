/*
 * Interactor contract for preparing a reservation for payment. Success delivers three values
 * together: the tpv ReservationResponse, the presentation Reservation and the domain Hotel. An
 * exception is the only other declared outcome, with no separate failure callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.tpv.domain.model.ReservationResponse;

public interface PrepareReservationToPay extends Interactor {
    interface Callback{
        void onPrepareReservationToPaySuccessful(ReservationResponse reservationResponse, Reservation reservation, Hotel hotel);
        void onPrepareReservationToPayException(Exception e);
    }
}
