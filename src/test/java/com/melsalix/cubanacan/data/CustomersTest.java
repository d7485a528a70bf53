package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.*;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.presenter.*;
import com.melsalix.cubanacan.presentation.presenter.impl.*;
import com.melsalix.cubanacan.storage.mapper.core.DateExtensionKt;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.PaisesRepositoryStorageImpl;
import com.melsalix.tpv.domain.model.ReservationResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.melsalix.cubanacan.data.AvailabilityTest.reservation;
import static com.melsalix.cubanacan.data.Screen.EXECUTOR;
import static com.melsalix.cubanacan.data.Screen.MAIN;
import static org.junit.Assert.assertEquals;

/**
 * Direct customers: registering, logging in, changing their data; their bookings listed, paid and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The cloud and storage repositories are shared by every presenter built in a test, so an
     * account stored after one login is what the next step reads.
     */
    private final AccountRepositoryCloudImpl cloud = new AccountRepositoryCloudImpl(app);
    private final AccountRepositoryStorageImpl storage = new AccountRepositoryStorageImpl(app);

    @Before
    public void logIn() {
        Screen.logIn();
        // Clears the rows of the storage-layer Account class, not the domain one, so loadAccount
        // only reflects this test's logins.
        StandInServerRule.clearStored(com.melsalix.cubanacan.storage.model.Account.class);
    }

    @Test
    public void customersRegisterLogInAndChangeTheirData() {
        Screen r = new Screen();
        // Unlike the country-only use in CatalogueTest, registration needs both account
        // repositories.
        RegistroActivityPresenter registro = new RegistroActivityPresenterImpl(EXECUTOR, MAIN, r.as(RegistroActivityPresenter.View.class),
                new PaisesRepositoryStorageImpl(app), new CountryRepositoryCloudImpl(app), cloud, storage);
        registro.registerAccount(account(null, "Ana", "ana@example.com", "s3cret"));
        // The registration callback carries the new customer id as its first argument.
        long id = r.<Long>await("onRegisterAccountSuccessful");

        // logIn returns the name of the first view call, so a wrong password must produce the fail
        // callback before any success.
        assertEquals("onLoginUserFail", logIn("ana@example.com", "secret"));
        assertEquals("onLoginUserSuccesful", logIn("ana@example.com", "s3cret"));
        // After a successful login, storage holds the account with the server's id and the
        // password as it was typed.
        assertEquals(id, (long) storage.loadAccount().getId());
        assertEquals("s3cret", storage.loadAccount().getPassword());

        // The update sends the registered id with the same email and password, so the login right
        // after must still succeed.
        registro.updateDataAccount(account(id, "Ana Maria", "ana@example.com", "s3cret"));
        assertEquals("Ana Maria", r.<Account>await("onUpdateDataAccountSuccesfull").getName());
        assertEquals("onLoginUserSuccesful", logIn("ana@example.com", "s3cret"));

        // Google sign-in finds the customer by email; registering the email again is refused.
        Screen g = new Screen();
        new LoginActivityPresenterImpl(EXECUTOR, MAIN, g.as(LoginActivityPresenter.View.class), cloud, storage)
                .checkEmailExist("ana@example.com", "google-id-token");
        assertEquals("Ana Maria", g.<Account>await("onCheckEmailExistSuccesfull").getName());
        registro.registerAccount(account(null, "Otra", "ana@example.com", "x"));
        // Awaiting an Exception callback works because awaitArgs only fails when a failure call
        // arrives while the awaited method has not yet been called.
        r.await("onRegisterAccountException");
    }

    @Test
    public void customersListPayAndCancelTheirBookings() throws Exception {
        // Registers straight through the cloud repository and takes the id from the customer in
        // the response.
        long id = cloud.registerAccount(account(null, "Eva", "eva@example.com", "pw")).getCustomer().getId();
        Account eva = account(id, "Eva", "eva@example.com", "pw");
        HotelesRepositoryCloudImpl hotels = new HotelesRepositoryCloudImpl(app);
        // Books for this customer id; the payment checks below expect check-in 20 days ahead and
        // check-out 22 days ahead.
        ReservationResponse booked = hotels.reservar(reservation(20, "Eva Diaz"), (int) id);

        Screen n = new Screen();
        NotificationViewPresenter panel = new NotificationViewPresenterImpl(EXECUTOR, MAIN, n.as(NotificationViewPresenter.View.class),
                storage, cloud, new ReservationsRepositoryCloudImpl(app), hotels);
        // Read on a device in Tokyo, the booking's creation is the server's UTC time, which goes back out as UTC.
        TimeZone zone = TimeZone.getDefault();
        // Tokyo is hours away from UTC, so a creation time read in the device zone instead of UTC
        // would fall far outside the 60-second window below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        RoomReservacion mine;
        try {
            panel.loadReservations(eva);
            mine = n.<List<RoomReservacion>>await("onLoadReservationsSuccessful").get(0);
            // The booking was made moments ago, so its book date must be within 60000 ms of now.
            assertEquals(System.currentTimeMillis(), mine.getBookDate(), 60000);
            // Epoch 0 must format as UTC midnight with a Z suffix even while Tokyo is the default
            // zone.
            assertEquals("1970-01-01T00:00:00Z", DateExtensionKt.toIso8601Date(new Date(0)));
        } finally {
            // The finally block restores the zone even when an assertion inside the try fails.
            TimeZone.setDefault(zone);
        }
        assertEquals(booked.getReferenceCode(), mine.getCode());
        assertEquals("REGISTERED", mine.getState());
        // 190.0 is the total for the booked stay, and the payment response below must carry the
        // same price.
        assertEquals(190.0, mine.getTotalAmount(), 0);
        assertEquals("Double", mine.getRooms().get(0).getRoomType().getValue());

        // Paying from the list rebuilds the booking: the same dates, room and hotel.
        panel.payReservation(mine, eva);
        // Keeps all the arguments of the payment callback: the response at index 0, the rebuilt
        // reservation at 1 and the hotel at 2.
        Object[] pay = n.awaitArgs("onPayReservationSuccess", 1);
        Reservation again = (Reservation) pay[1];
        assertEquals(List.of(LocalDate.now().plusDays(20).toString(), LocalDate.now().plusDays(22).toString()),
                List.of(again.getCheckIn(), again.getCheckOut()));
        assertEquals("Double", again.getRooms().get(0).getRoomName());
        assertEquals("Hotel Plaza Vieja", ((Hotel) pay[2]).getName());
        assertEquals(190.0, ((ReservationResponse) pay[0]).getPrice(), 0);

        panel.cancelReservation(new CancelarReservacion(mine.getId()), eva);
        n.await("onCancelReservationSuccessful");
        // This Screen already recorded one list load, so the reload after the cancellation is read
        // as the second onLoadReservationsSuccessful call.
        panel.loadReservations(eva);
        assertEquals("CANCELED", n.<List<RoomReservacion>>await("onLoadReservationsSuccessful", 2).get(0).getState());
    }

    /** Logs in as the login screen does; gives the view's answer. */
    private String logIn(String email, String password) {
        // A fresh Screen for each attempt, so first() only sees the calls from this login.
        Screen l = new Screen();
        new LoginActivityPresenterImpl(EXECUTOR, MAIN, l.as(LoginActivityPresenter.View.class), cloud, storage)
                .loginUser(account(null, null, email, password));
        // Waits for any view call and returns its method name, whether it is a success or a
        // failure.
        return l.first();
    }

    /**
     * Builds the domain account used everywhere here: the last name and country 2 are fixed, id is
     * null for new registrations and name is null for logins.
     */
    private static Account account(Long id, String name, String email, String password) {
        Account a = new Account();
        a.setId(id);
        a.setName(name);
        a.setLastname("Diaz");
        a.setEmail(email);
        a.setPassword(password);
        a.setCountry(2);
        return a;
    }
}
