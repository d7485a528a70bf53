/*
 * Declares remote reservation operations: fetching a tax value and the server time, listing an
 * account's reservations, and cancelling one on behalf of an account, all able to fail with
 * IOException.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;

import java.io.IOException;
import java.util.List;

public interface ReservationsRepositoryCloud {

    Double getTax() throws IOException;

    String getTimeServer()throws IOException;

    List<RoomReservacion> getReservations(Account account) throws IOException;

    /**
     * Takes both the cancellation details and the Account it applies to.
     */
    Boolean cancelarReservacion(CancelarReservacion cancelarReservacion, Account account) throws IOException;

}
