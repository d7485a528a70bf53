/*
 * Cloud interactor contract for ReservarHabitaciones. Success passes a tpv ReservationResponse,
 * failure carries nothing, and exceptions are passed on.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.tpv.domain.model.ReservationResponse;

public interface ReservarHabitacionesCloudInteractor extends Interactor {
    interface Callback{
        void onReservarHabitacionesSuccessful(ReservationResponse reservationResponse);
        void onReservarHabitacionesFail();
        void onReservarHabitacionesException(Exception ex);

    }
}
