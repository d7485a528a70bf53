package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.AccountRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.ReservationsRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.presenter.NotificationViewPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.NotificationViewPresenterImpl;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.tpv.domain.model.ReservationResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import static com.melsalix.cubanacan.data.BookingTest.reservation;
import static com.melsalix.cubanacan.data.CustomersTest.account;
import static com.melsalix.cubanacan.data.Screen.EXECUTOR;
import static com.melsalix.cubanacan.data.Screen.MAIN;
import static org.junit.Assert.assertEquals;

/**
 * A customer's bookings as the notification panel lists them, paid from the list or cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class HolderBookingsTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void customersListPayAndCancelTheirBookings() throws Exception {
        Screen.logIn();
        AccountRepositoryCloudImpl accounts = new AccountRepositoryCloudImpl(app);
        long id = accounts.registerAccount(account(null, "Eva", "eva@example.com", "pw")).getCustomer().getId();
        Account eva = account(id, "Eva", "eva@example.com", "pw");
        HotelesRepositoryCloudImpl hotels = new HotelesRepositoryCloudImpl(app);
        ReservationResponse booked = hotels.reservar(reservation(2, 201, 20, "Eva Diaz"), (int) id);

        Screen n = new Screen();
        NotificationViewPresenter panel = new NotificationViewPresenterImpl(EXECUTOR, MAIN, n.as(NotificationViewPresenter.View.class),
                new AccountRepositoryStorageImpl(app), accounts, new ReservationsRepositoryCloudImpl(app), hotels);
        panel.loadReservations(eva);
        RoomReservacion mine = n.<List<RoomReservacion>>await("onLoadReservationsSuccessful").get(0);
        assertEquals(booked.getReferenceCode(), mine.getCode());
        assertEquals("REGISTERED", mine.getState());
        assertEquals(190.0, mine.getTotalAmount(), 0);
        assertEquals("Double", mine.getRooms().get(0).getRoomType().getValue());

        // Paying from the list rebuilds the booking: the same dates, room and hotel.
        panel.payReservation(mine, eva);
        Object[] pay = n.awaitArgs("onPayReservationSuccess", 1);
        Reservation again = (Reservation) pay[1];
        assertEquals(LocalDate.now().plusDays(20).toString(), again.getCheckIn());
        assertEquals(LocalDate.now().plusDays(22).toString(), again.getCheckOut());
        assertEquals("Double", again.getRooms().get(0).getRoomName());
        assertEquals("Hotel Plaza Vieja", ((Hotel) pay[2]).getName());
        assertEquals(190.0, ((ReservationResponse) pay[0]).getPrice(), 0);

        panel.cancelReservation(new CancelarReservacion(mine.getId()), eva);
        n.await("onCancelReservationSuccessful");
        panel.loadReservations(eva);
        assertEquals("CANCELED", n.<List<RoomReservacion>>await("onLoadReservationsSuccessful", 2).get(0).getState());
    }
}
