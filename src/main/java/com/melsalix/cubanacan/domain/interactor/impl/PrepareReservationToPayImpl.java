/*
 * Prepares a room reservation for payment without any remote call. It maps the RoomReservacion and
 * account into a Reservation and maps the same RoomReservacion into a Hotel. It then fills a
 * ReservationResponse locally from the reservation's own fields. All three objects go to
 * onPrepareReservationToPaySuccessful in one call. Run catches every exception and calls the
 * callback directly on its own thread, so procedureException is empty.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.PrepareReservationToPay;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.mapper.HotelDataMapper;
import com.melsalix.cubanacan.presentation.model.mapper.RoomReservacionDataMapper;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.tpv.domain.model.ReservationResponse;

/**
 * This class is an implementation of {@link PrepareReservationToPay} that
 * retrieves roomReservation, maps this to reservation entity for payment and
 * hotel entity obtained from room reservations object.
 */
public class PrepareReservationToPayImpl extends AbstractInteractor
        implements PrepareReservationToPay {

    private RoomReservacion roomReservacion;

    private Account account;

    private PrepareReservationToPay.Callback callback;

    public PrepareReservationToPayImpl(Executor threadExecutor,
                                       MainThread mainThread,
                                       RoomReservacion roomReservacion,
                                       Account account,
                                       Callback callback) {
        super(threadExecutor, mainThread);
        this.roomReservacion = roomReservacion;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        try {
            final Reservation reservation = RoomReservacionDataMapper.transform(roomReservacion,
                    account);
            final Hotel hotel = HotelDataMapper.transform(roomReservacion);
            // Copies the reservation currency onto the hotel, so the hotel and the response carry
            // the same currency.
            hotel.setCurrency(roomReservacion.getCurrency());
            // The response is built here rather than returned by a server, and its operation
            // message is always the fixed value OK.
            ReservationResponse reservationResponse = new ReservationResponse();
            reservationResponse.setId(roomReservacion.getId());
            reservationResponse.setOperationMessage("OK");
            // The amount is converted with doubleValue, so an amount of 125.50 becomes the double
            // 125.5. A null amount throws and is reported through
            // onPrepareReservationToPayException.
            reservationResponse.setPrice(roomReservacion.getTotalAmount().doubleValue());
            reservationResponse.setReferenceCode(roomReservacion.getCode());
            reservationResponse.setCurrency(roomReservacion.getCurrency());
            // The callback is null when unregisterCallBack ran first; the prepared objects are
            // then discarded.
            if (this.callback != null)
                this.callback.onPrepareReservationToPaySuccessful(reservationResponse, reservation, hotel);
        } catch (Exception ex) {
            if (this.callback != null)
                this.callback.onPrepareReservationToPayException(ex);
        }
    }

    @Override
    public void procedureException(Exception e) {
    }
}
