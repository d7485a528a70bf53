/*
 * Interactor contract for cancelling a reservation. Its Callback reports success or failure, each
 * carrying a CancelarReservacion response, or passes on an exception.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;

public interface CancelReservationCloudInteractor extends Interactor {
    interface Callback{
        void onCancelReservationSuccessful(CancelarReservacion response);
        void onCancelReservationException(Exception e);
        void onCancelReservationFail(CancelarReservacion response);
    }
}
