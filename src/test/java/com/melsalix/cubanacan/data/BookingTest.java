package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.repository.ReservationsRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.model.reserve.RoomRequest;
import com.melsalix.cubanacan.presentation.presenter.PagarActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.ReservarHabitacionesActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.PagarActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.presenter.impl.ReservarHabitacionesPresenterImpl;
import com.melsalix.cubanacan.storage.model.Account;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.tpv.domain.model.ReservationResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import static com.melsalix.cubanacan.data.AvailabilityTest.room;
import static com.melsalix.cubanacan.data.AvailabilityTest.wanted;
import static com.melsalix.cubanacan.data.Screen.EXECUTOR;
import static com.melsalix.cubanacan.data.Screen.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Booking rooms opens a payment order for them; paying again asks the server for a new order.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    private final HotelesRepositoryCloud cloud = new HotelesRepositoryCloudImpl(app);
    private final AccountRepositoryStorageImpl accounts = new AccountRepositoryStorageImpl(app);

    @Test
    public void bookingOpensAPaymentOrderThatCanBeRetried() throws Exception {
        Screen.logIn();
        Screen.clear(Account.class);
        Screen s = new Screen();
        new ReservarHabitacionesPresenterImpl(EXECUTOR, MAIN, s.as(ReservarHabitacionesActivityPresenter.View.class), cloud, accounts)
                .reservarHabitaciones(reservation(2, 201, 40, "Ana Diaz", "Luis Diaz"));
        ReservationResponse booked = s.await("onReservarHabitacionesSuccessful");
        // Two Double rooms, 2 nights, bed and breakfast for two: 2 x 2 x (75 + 2 x 10), plus the channel's 3% for card payments.
        assertEquals(391.4, booked.getPrice(), 1e-9);
        assertEquals(List.of(booked.getReferenceCode()), booked.getBookingResponse().getBookingCodes());

        Screen p = new Screen();
        PagarActivityPresenter pay = new PagarActivityPresenterImpl(EXECUTOR, MAIN, p.as(PagarActivityPresenter.View.class),
                new ReservationsRepositoryCloudImpl(app), cloud, accounts);
        pay.retryReservarHabitaciones(List.of(booked.getReferenceCode()));
        ReservationResponse retried = p.await("onReservarHabitacionesSuccessful");
        assertEquals(booked.getPrice(), retried.getPrice(), 0);
        assertNotEquals(booked.getId(), retried.getId());

        // 2 of the hotel's 6 Double rooms are taken over those nights; a code never booked cannot be paid.
        Hotel plaza = cloud.searchHoteles(wanted(1, 40, 42, room(2))).get(1);
        assertEquals(4, (int) plaza.getRooms().get(0).getAvailability());
        pay.retryReservarHabitaciones(List.of("BK000"));
        p.await("onReservarHabitacionesException");
    }

    /** Bed and breakfast in one room of the type for each guest named, two adults a room, for 2 nights. */
    static Reservation reservation(int hotel, int roomType, int inDays, String... holders) {
        Reservation r = new Reservation();
        r.setHotelId(hotel);
        r.setCheckIn(LocalDate.now().plusDays(inDays).toString());
        r.setCheckOut(LocalDate.now().plusDays(inDays + 2).toString());
        for (String holder : holders) {
            RoomRequest room = new RoomRequest();
            room.setRoomTypeId(roomType);
            room.setMealPlanId(1);
            room.setAdults(2);
            DataRoomRequest guest = new DataRoomRequest();
            guest.setPrincipalFirstname(holder.split(" ")[0]);
            guest.setPrincipalLastname(holder.split(" ")[1]);
            guest.setPrincipalCountryId(2);
            room.getRoomings().add(guest);
            r.getRooms().add(room);
        }
        return r;
    }
}
