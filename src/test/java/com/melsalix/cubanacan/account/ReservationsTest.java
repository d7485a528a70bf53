package com.melsalix.cubanacan.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.ui.activity.LoginActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.activity.PagarActivity;
import com.melsalix.cubanacan.presentation.ui.customviews.CardPopup;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private long id;
    private String pending, paid;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The card gateway pays, so that a paid booking exists.
        rule.gatewayPays = true;
        Crs.session();
        id = Crs.customer();
        pending = Crs.book(id, 5).getAsJsonArray("bookingCodes").get(0).getAsString();
        JsonObject booking = Crs.book(id, 10);
        paid = booking.getAsJsonArray("bookingCodes").get(0).getAsString();
        Crs.pay(booking);
        Crs.store(id, "secreto12");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the toolbar action and returns the popup's list once the server's two bookings are in it. */
    private RecyclerView myReservations() {
        shadowOf(main).clickMenuItem(R.id.action_reservas);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = ((CardPopup) popup).getNotificationView().findViewById(R.id.rcvNotificaciones);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** Scrolls the list to each row in turn, as the rows do not all fit, and returns the booking's. */
    private View row(RecyclerView list, String code) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (Crs.shows(row, main.getString(R.string.code, code))) return row;
        }
        throw new AssertionError("no row for " + code);
    }

    private String state(int label) {
        return main.getString(R.string.estado, main.getString(label));
    }

    @Test
    public void seeMyReservations() {
        RecyclerView list = myReservations();

        View waiting = row(list, pending);
        assertTrue(Crs.shows(waiting, "Hotel Plaza Vieja"));
        assertTrue(Crs.shows(waiting, state(R.string.registered)));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.btnPagar).getVisibility());
        View confirmed = row(list, paid);
        assertTrue(Crs.shows(confirmed, state(R.string.confirmed)));
        assertEquals(View.GONE, confirmed.findViewById(R.id.btnPagar).getVisibility());
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.btnCancelar).getVisibility());
    }

    @Test
    public void payAPendingOne() {
        row(myReservations(), pending).findViewById(R.id.btnPagar).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PagarActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromNotification", false));
        assertEquals(pending, ((Reservation) Parcels.unwrap(intent.getParcelableExtra("reservacion"))).getCode());
    }

    @Test
    public void cancelOne() {
        row(myReservations(), paid).findViewById(R.id.btnCancelar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Crs.shows(main.getWindow().getDecorView(), main.getString(R.string.cancel_success)));

        View row = row(myReservations(), paid);
        assertTrue(Crs.shows(row, state(R.string.cancelado)));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.btnCancelar).getVisibility());
    }

    @Test
    public void aCancelTheServerRefusesIsTold() throws Exception {
        View row = row(myReservations(), paid);
        // Cancelled meanwhile (the paid booking is the server's second), so the server refuses this cancel.
        Crs.call("POST", "hotel/booking/cancel", "{\"id\":\"2\"}");
        row.findViewById(R.id.btnCancelar).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Crs.shows(main.getWindow().getDecorView(), main.getString(R.string.cancel_error)));
    }

    @Test
    public void aGoogleAccountSeesItsReservations() {
        waitFor(Crs.google("ana@example.com")::isFinishing);
        assertTrue(Crs.shows(row(myReservations(), paid), state(R.string.confirmed)));
    }

    @Test
    public void aStoredAccountTheServerRejectsIsRemoved() {
        new AccountRepositoryStorageImpl().deleteAccount();
        shadowOf(main).clickMenuItem(R.id.action_reservas);
        TextView none = ((CardPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                .getNotificationView().findViewById(R.id.txtNoNotificacion);
        assertEquals(main.getString(R.string.no_sesion), none.getText().toString());

        Crs.store(id, "otra-clave");
        shadowOf(main).clickMenuItem(R.id.action_reservas);
        waitFor(() -> Crs.shows(main.getWindow().getDecorView(), main.getString(R.string.usuario_no_valido)));
        assertNull(new AccountRepositoryStorageImpl().loadAccount());
        Crs.find(main.getWindow().getDecorView(), main.getString(R.string.aceptar)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
