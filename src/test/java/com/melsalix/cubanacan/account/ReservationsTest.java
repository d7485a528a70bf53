/*
 * Tests the reservations popup behind MainActivity's toolbar action. setUp gives one customer a
 * booking five days ahead left unpaid and one ten days ahead paid with Crs.pay, stores the
 * account, and only then builds MainActivity. myReservations taps the action, takes the latest
 * PopupWindow as a CardPopup and waits until its list holds the expected count; row scrolls
 * position by position and matches rows by their code text. The tests check each row's state label
 * and the visibility of its pay and cancel buttons, the intents and dialogs those buttons lead to,
 * and server refusals.
 */
package com.melsalix.cubanacan.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.mapper.AccountDataMapper;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.ui.activity.LoginActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.activity.PagarActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.ReservasAdapter;
import com.melsalix.cubanacan.presentation.ui.customviews.CardPopup;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static com.melsalix.cubanacan.StandInServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "My reservations" from MainActivity's toolbar: one booking waiting for payment, one paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {

    /**
     * The rule's fields, such as gatewayPays, are set in setUp before anything is paid.
     */
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private long id;
    /**
     * Each code is element 0 of the bookingCodes array that Crs.book returns.
     */
    private String pending, paid;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The card gateway pays, so that a paid booking exists.
        rule.gatewayPays = true;
        Crs.session();
        id = Crs.customer();
        // The second argument counts days until check-in: in the time-zone test 0 gives today and
        // 2 the day after tomorrow, each stay two nights long.
        pending = Crs.book(id, 5).getAsJsonArray("bookingCodes").get(0).getAsString();
        JsonObject booking = Crs.book(id, 10);
        paid = booking.getAsJsonArray("bookingCodes").get(0).getAsString();
        // Paying takes the whole booking JSON, not only its code.
        Crs.pay(booking);
        // Stored with the password the server accepts; the rejection test stores a different one.
        Crs.store(id, "secreto12");
        // Built last, so the screen starts with the stored account.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the toolbar action and returns the popup's list once the server's two bookings are in it. */
    private RecyclerView myReservations() {
        // 2 matches the two bookings made in setUp.
        return myReservations(2);
    }

    /** Taps the toolbar action and returns the popup's list once it holds that many bookings. */
    private RecyclerView myReservations(int bookings) {
        shadowOf(main).clickMenuItem(R.id.action_reservas);
        // The latest popup of the whole application; the cast assumes the action shows a
        // CardPopup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = ((CardPopup) popup).getNotificationView().findViewById(R.id.rcvNotificaciones);
        // The adapter is null until the server answers, and the count guards against a list that
        // is only partly filled.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == bookings);
        return list;
    }

    /** Scrolls the list to each row in turn, as the rows do not all fit, and returns the booking's. */
    private View row(RecyclerView list, String code) {
        // Rows off screen have no view holder, so each position is scrolled to and the main looper
        // idled for layout before findViewHolderForAdapterPosition.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The code is matched in the localized "code" string; if no row matches, the
            // AssertionError names the missing code.
            if (Crs.shows(row, main.getString(R.string.code, code))) return row;
        }
        throw new AssertionError("no row for " + code);
    }

    private String state(int label) {
        // The label text is put into the estado string, as the rows show it.
        return main.getString(R.string.estado, main.getString(label));
    }

    @Test
    public void seeMyReservations() {
        RecyclerView list = myReservations();

        View waiting = row(list, pending);
        assertTrue(Crs.shows(waiting, "Hotel Plaza Vieja"));
        assertTrue(Crs.shows(waiting, state(R.string.registered)));
        // Only the unpaid booking offers payment.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.btnPagar).getVisibility());
        View confirmed = row(list, paid);
        assertTrue(Crs.shows(confirmed, state(R.string.confirmed)));
        // The paid booking hides pay but offers cancel.
        assertEquals(View.GONE, confirmed.findViewById(R.id.btnPagar).getVisibility());
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.btnCancelar).getVisibility());
    }

    @Test
    public void payAPendingOne() {
        row(myReservations(), pending).findViewById(R.id.btnPagar).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PagarActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries fromNotification and the Parceler-wrapped reservation under
        // "reservacion".
        assertTrue(intent.getBooleanExtra("fromNotification", false));
        assertEquals(pending, ((Reservation) Parcels.unwrap(intent.getParcelableExtra("reservacion"))).getCode());
    }

    @Test
    public void cancelOne() {
        row(myReservations(), paid).findViewById(R.id.btnCancelar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancel asks first in an AlertDialog; the positive button confirms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Crs.shows(main.getWindow().getDecorView(), main.getString(R.string.cancel_success)));

        View row = row(myReservations(), paid);
        assertTrue(Crs.shows(row, state(R.string.cancelado)));
        // After reopening, the cancelled row hides its cancel button as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.btnCancelar).getVisibility());
    }

    @Test
    public void aCancelTheServerRefusesIsTold() throws Exception {
        // The row is captured first, so it still offers cancel after the server has cancelled the
        // booking.
        View row = row(myReservations(), paid);
        // Cancelled meanwhile (the paid booking is the server's second), so the server refuses this cancel.
        Crs.call("POST", "hotel/booking/cancel", "{\"id\":\"2\"}");
        // Cancelling what the server already cancelled ends in cancel_error.
        row.findViewById(R.id.btnCancelar).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Crs.shows(main.getWindow().getDecorView(), main.getString(R.string.cancel_error)));
    }

    /** An account that logs in while the list is open gets its bookings listed. */
    @Test
    public void anAccountLoggingInWhileTheListIsOpenSeesItsReservations() {
        RecyclerView list = myReservations();
        // Posting the stored account as a domain Account on the default EventBus, the way a login
        // does, must leave the open list holding both bookings.
        EventBus.getDefault().post(AccountDataMapper.transform(new AccountRepositoryStorageImpl().loadAccount()));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    /**
     * The days of a booking are Cuba's, wherever the device is: on a device in Kiritimati a booking for
     * today can be paid, one paid for the day after tomorrow can be cancelled, and both show their own days.
     */
    @Test
    public void bookingDaysAreCubasWhereverTheDeviceIs() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally to keep later
        // tests unaffected.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Havana"));
        try {
            String today = Crs.book(id, 0).getAsJsonArray("bookingCodes").get(0).getAsString();
            JsonObject booking = Crs.book(id, 2);
            Crs.pay(booking);
            String soon = booking.getAsJsonArray("bookingCodes").get(0).getAsString();
            // day is Havana's date. Kiritimati is UTC+14 and Havana UTC-5 (UTC-4 in summer), so at
            // 20:00 in Havana on day D the device there reads D+1 at 15:00 (14:00).
            LocalDate day = LocalDate.now();
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));

            // 4 is setUp's two bookings plus these two.
            RecyclerView list = myReservations(4);
            View payable = row(list, today);
            assertEquals(View.VISIBLE, payable.findViewById(R.id.btnPagar).getVisibility());
            // The row shows Havana's dates, day to day+2, and the booking for today stays payable
            // although the device's date may already be the next day.
            assertTrue(Crs.shows(payable, main.getString(R.string.rango_fecha_enter, day.toString(), day.plusDays(2).toString())));
            View cancelable = row(list, soon);
            assertEquals(View.VISIBLE, cancelable.findViewById(R.id.btnCancelar).getVisibility());
            assertTrue(Crs.shows(cancelable, main.getString(R.string.rango_fecha_enter, day.plusDays(2).toString(), day.plusDays(4).toString())));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Cancelling a booking that lists no room asks about it without a hotel name. */
    @Test
    public void cancellingABookingWithoutRoomsAsksWithoutAHotel() {
        // Built by hand with an empty room list, so the case needs no server.
        RoomReservacion bare = new RoomReservacion();
        bare.setState("CONFIRMED");
        bare.setPaid(true);
        bare.setNights(2);
        // Check-in is ten days ahead, like setUp's paid booking, which offers cancel.
        bare.setCheckInDate(System.currentTimeMillis() + 10 * DateUtils.DAY_IN_MILLIS);
        bare.setCheckOutDate(System.currentTimeMillis() + 12 * DateUtils.DAY_IN_MILLIS);
        bare.setRooms(new ArrayList<>());
        ReservasAdapter adapter = new ReservasAdapter(main);
        // The adapter is given a server time, as a string of milliseconds, before binding.
        adapter.setTimeServer(String.valueOf(System.currentTimeMillis()));
        adapter.setList(List.of(bare));
        // A bare FrameLayout is the parent for inflation; view type 0.
        ReservasAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(row, 0);
        row.btnCancelar.performClick();
        // The question is formatted with an empty hotel name.
        assertEquals(main.getString(R.string.pregunta_cancelar_reserva, ""),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aGoogleAccountSeesItsReservations() {
        // A Google login of setUp's email leads to the same customer's paid booking.
        waitFor(Crs.google("ana@example.com")::isFinishing);
        assertTrue(Crs.shows(row(myReservations(), paid), state(R.string.confirmed)));
    }

    @Test
    public void aStoredAccountTheServerRejectsIsRemoved() {
        // With nothing stored, the popup shows no_sesion instead of a list.
        new AccountRepositoryStorageImpl().deleteAccount();
        shadowOf(main).clickMenuItem(R.id.action_reservas);
        TextView none = ((CardPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                .getNotificationView().findViewById(R.id.txtNoNotificacion);
        assertEquals(main.getString(R.string.no_sesion), none.getText().toString());

        // The right id with a password the server refuses: the message appears, storage is
        // emptied, and accepting opens LoginActivity.
        Crs.store(id, "otra-clave");
        shadowOf(main).clickMenuItem(R.id.action_reservas);
        waitFor(() -> Crs.shows(main.getWindow().getDecorView(), main.getString(R.string.usuario_no_valido)));
        assertNull(new AccountRepositoryStorageImpl().loadAccount());
        Crs.find(main.getWindow().getDecorView(), main.getString(R.string.aceptar)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
