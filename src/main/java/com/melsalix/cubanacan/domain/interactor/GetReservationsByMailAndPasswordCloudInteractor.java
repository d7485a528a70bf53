/*
 * Interactor contract for fetching reservations by mail and password. Success yields a list of
 * RoomReservacion from the presentation model package, and failure carries no data, apart from
 * exceptions.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;

import java.util.List;

public interface GetReservationsByMailAndPasswordCloudInteractor extends Interactor {
    interface Callback{
        void onGetReservationsByMailSuccessful(List<RoomReservacion> reservaciones);
        void onGetReservationsByMailException(Exception e);
        void onGetReservationsByMailFail();
    }
}
