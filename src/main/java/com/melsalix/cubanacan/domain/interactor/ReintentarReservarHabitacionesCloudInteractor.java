/*
 * Cloud interactor contract whose success passes a tpv ReservationResponse, the same type
 * ReservarHabitacionesCloudInteractor reports. Failure has no argument, and exceptions are passed
 * on.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.tpv.domain.model.ReservationResponse;

public interface ReintentarReservarHabitacionesCloudInteractor extends Interactor {
    interface Callback{
        void onReintentarReservarHabitacionesSuccessful(ReservationResponse reservationResponse);
        void onReintentarReservarHabitacionesFail();
        void onReintentarReservarHabitacionesException(Exception ex);
    }
}
