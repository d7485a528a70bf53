/*
 * Shows the signed-in customer's room reservations in a list, or a single status line when there
 * is no session, nothing to show or an error. The constructors start a chain of presenter calls,
 * and each result comes back through the View callbacks. The stored account is loaded and checked
 * with the server, then the server time is fetched, then the reservations are loaded and handed to
 * a ReservasAdapter along with that time. An Account posted on the default EventBus restarts the
 * chain from the check, and an account the check rejects leads to the login screen. Cancel and pay
 * requests from list rows go back through the presenter with the current account.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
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
import com.melsalix.cubanacan.presentation.ui.activity.LoginActivity;
import com.melsalix.cubanacan.presentation.ui.activity.PagarActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.ReservasAdapter;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.Constants;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;
import com.melsalix.tpv.domain.model.ReservationResponse;
import com.melsalix.tpv.domain.model.TPVInfoRequest;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;
import org.aviran.cookiebar2.OnActionClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class NotificationView extends LinearLayout implements NotificationViewPresenter.View, ReservasAdapter.CancelRoomReservacion, ReservasAdapter.PayRoomReservacion {

    /**
     * Told to close the list after any cancel attempt, and before a payment result is handled.
     */
    public interface CloseNotificationView {
        void onCloseNotificationView();
    }

    /**
     * Shown only while there are reservations to list; it takes turns with txtNoNotificacion.
     */
    private RecyclerView rcvNotificaciones;

    private NotificationViewPresenter notificationViewPresenter;

    /**
     * Set from storage in onLoadAccount or from an EventBus event, and passed to every
     * reservation, cancel and pay request.
     */
    private Account account;

    private ReservasAdapter reservasAdapter;

    /**
     * The one status line for the loading, no-session, no-reservations and error states.
     */
    private TextView txtNoNotificacion;

    /**
     * Used to build the CookieBar messages for account deletion and cancellation, and handed to
     * each new adapter.
     */
    private Activity activity;

    /**
     * Server time from getTimerServer. It is stored before reservations load, so every adapter
     * built in onLoadReservationsSuccessful receives it.
     */
    private String timeServer;

    /**
     * No-op default, so the close calls work even if no listener is set.
     */
    private CloseNotificationView closeNotificationView = new CloseNotificationView() {
        @Override
        public void onCloseNotificationView() {
        }
    };

    public NotificationView(Context context) {
        super(context);
        init();
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCloseNotificationView(CloseNotificationView closeNotificationView) {
        this.closeNotificationView = closeNotificationView;
    }

    /**
     * Delivered on the main thread because it touches views. A null account shows the no-session
     * message; a non-null one drops the previous account's list and loads its own, as a stored
     * account is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Account account) {
        this.account = account;
        if (account != null) {
            rcvNotificaciones.setAdapter(null);
            rcvNotificaciones.setVisibility(VISIBLE);
            txtNoNotificacion.setVisibility(GONE);
            txtNoNotificacion.setText(getResources().getString(R.string.cargando_reservas));
            notificationViewPresenter.checkAccount(account);
        } else {
            rcvNotificaciones.setAdapter(null);
            rcvNotificaciones.setVisibility(GONE);
            txtNoNotificacion.setVisibility(VISIBLE);
            txtNoNotificacion.setText(getResources().getString(R.string.no_sesion));
        }
    }

    /**
     * Runs from each constructor. The layout must be inflated before the findViewById calls, and
     * the presenter built before loadAccount, whose result arrives in onLoadAccount,
     * onLoadAccountError or onLoadAccountException.
     */
    private void init() {
        EventBus.getDefault().register(this);
        inflate(getContext(), R.layout.content_notification_view, this);
        txtNoNotificacion = findViewById(R.id.txtNoNotificacion);
        rcvNotificaciones = findViewById(R.id.rcvNotificaciones);
        notificationViewPresenter = new NotificationViewPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new AccountRepositoryStorageImpl(getContext()),
                new AccountRepositoryCloudImpl(getContext()),
                new ReservationsRepositoryCloudImpl(getContext()),
                new HotelesRepositoryCloudImpl(getContext()));
        txtNoNotificacion.setText(getResources().getString(R.string.cargando_reservas));
        notificationViewPresenter.loadAccount();

    }

    /**
     * Stops Account events and releases the presenter once the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (notificationViewPresenter != null) {
            notificationViewPresenter.destroy();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    /**
     * A null stored account means no session. Otherwise the server check begins, while the loading
     * text set in init stays up.
     */
    @Override
    public void onLoadAccount(Account account) {
        if (account != null) {
            this.account = account;
            notificationViewPresenter.checkAccount(account);
        } else {
            rcvNotificaciones.setAdapter(null);
            rcvNotificaciones.setVisibility(GONE);
            txtNoNotificacion.setVisibility(VISIBLE);
            txtNoNotificacion.setText(getResources().getString(R.string.no_sesion));
        }
    }

    @Override
    public void onLoadAccountError() {
        rcvNotificaciones.setAdapter(null);
        rcvNotificaciones.setVisibility(GONE);
        txtNoNotificacion.setVisibility(VISIBLE);
        txtNoNotificacion.setText(getResources().getString(R.string.no_sesion));
    }

    /**
     * Reservations are only requested once the server time has arrived, in
     * onGetTimerServerSuccessful.
     */
    @Override
    public void onAccountExist() {
        notificationViewPresenter.getTimerServer();
    }

    @Override
    public void onAccountNotExist() {
        // An account the check rejects is deleted, and onDeleteAccountSuccessful then sends the
        // user to log in.
        notificationViewPresenter.deleteAccount();
    }

    @Override
    public void onCheckAccountException(Exception e) {
        rcvNotificaciones.setAdapter(null);
        rcvNotificaciones.setVisibility(GONE);
        txtNoNotificacion.setVisibility(VISIBLE);
        txtNoNotificacion.setText(getResources().getString(R.string.error_reservas));
        L.e("customers/validate", e.toString());
        // Timeouts and SSL handshake failures are only logged; any other exception is also sent as
        // a crash report tagged with the endpoint name.
        if (!(e instanceof SocketTimeoutException || e instanceof SSLHandshakeException))
            ReportFactory.buildReport("customers/validate", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
    }

    @Override
    public void onDeleteAccountSuccessful() {
        // The bar's accept action is the only way on from here. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work even when the view's context is not an Activity.
        CookieBar.Build(activity)
                .setDuration(0)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.usuario_no_valido)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setAction(R.string.aceptar, new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                })
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onDeleteAccountException(Exception e) {
        rcvNotificaciones.setAdapter(null);
        rcvNotificaciones.setVisibility(GONE);
        txtNoNotificacion.setVisibility(VISIBLE);
        txtNoNotificacion.setText(getResources().getString(R.string.error_reservas));
    }

    @Override
    public void onLoadAccountException(Exception e) {
        // Only logged; the status line keeps whatever it showed before.
        L.e(e.toString());
    }

    @Override
    public void onLoadReservationsSuccessful(List<RoomReservacion> reservations) {
        // An empty list shows the no-reservations text. A non-empty one gets a fresh adapter each
        // time, wired with the server time, both row callbacks and the activity, with the layout
        // manager and animator set again.
        if (!reservations.isEmpty()) {
            rcvNotificaciones.setVisibility(VISIBLE);
            txtNoNotificacion.setVisibility(GONE);
            reservasAdapter = new ReservasAdapter(getContext());
            reservasAdapter.setTimeServer(timeServer);
            reservasAdapter.setList(reservations);
            reservasAdapter.setCancelRoomReservacion(this);
            reservasAdapter.setPayRoomReservacion(this);
            reservasAdapter.setActivity(activity);
            rcvNotificaciones.setLayoutManager(new LinearLayoutManager(getContext()));
            rcvNotificaciones.setItemAnimator(new DefaultItemAnimator());
            rcvNotificaciones.setAdapter(reservasAdapter);
        } else {
            rcvNotificaciones.setVisibility(GONE);
            txtNoNotificacion.setVisibility(VISIBLE);
            txtNoNotificacion.setText(getResources().getString(R.string.no_reservaciones));
        }
    }

    @Override
    public void onLoadReservationsFail() {
        rcvNotificaciones.setAdapter(null);
        rcvNotificaciones.setVisibility(GONE);
        txtNoNotificacion.setVisibility(VISIBLE);
        txtNoNotificacion.setText(getResources().getString(R.string.error_reservas));
    }

    @Override
    public void onLoadReservationsException(Exception e) {
        rcvNotificaciones.setAdapter(null);
        rcvNotificaciones.setVisibility(GONE);
        txtNoNotificacion.setVisibility(VISIBLE);
        txtNoNotificacion.setText(getResources().getString(R.string.error_reservas));
        L.e("customers/roomreservations", e.toString());
        if (!(e instanceof SocketTimeoutException || e instanceof SSLHandshakeException))
            ReportFactory.buildReport("customers/roomreservations", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
    }

    @Override
    public void onGetTimerServerSuccessful(String timerServer) {
        this.timeServer = timerServer;
        loadReservations();
    }

    /**
     * Asks for the reservations, then shows the loading text with the list hidden until a
     * reservations callback replaces that state.
     */
    private void loadReservations() {
        notificationViewPresenter.loadReservations(account);
        rcvNotificaciones.setAdapter(null);
        rcvNotificaciones.setVisibility(GONE);
        txtNoNotificacion.setVisibility(VISIBLE);
        txtNoNotificacion.setText(getResources().getString(R.string.cargando_reservas));
    }

    @Override
    public void onGetTimerServerFail() {
        rcvNotificaciones.setAdapter(null);
        rcvNotificaciones.setVisibility(GONE);
        txtNoNotificacion.setVisibility(VISIBLE);
        txtNoNotificacion.setText(getResources().getString(R.string.error_reservas));
    }

    @Override
    public void onGetTimerServerException(Exception e) {
        rcvNotificaciones.setAdapter(null);
        rcvNotificaciones.setVisibility(GONE);
        txtNoNotificacion.setVisibility(VISIBLE);
        txtNoNotificacion.setText(getResources().getString(R.string.error_reservas));
        L.e("now", e.toString());
        if (!(e instanceof SocketTimeoutException || e instanceof SSLHandshakeException))
            ReportFactory.buildReport("now", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());

    }

    /**
     * Called by a list row; the cancel is sent with the current account.
     */
    @Override
    public void onCancelRoomReservacion(CancelarReservacion cancelarReservacion) {
        notificationViewPresenter.cancelReservation(cancelarReservacion, account);
    }

    @Override
    public void onCancelReservationSuccessful(CancelarReservacion cancelarReservacion) {
        // reservasAdapter here is the adapter whose row asked for the cancel, built in
        // onLoadReservationsSuccessful. It updates that row from cancelarReservacion, then the
        // list closes and a short confirmation shows.
        reservasAdapter.updateRoomReservacion(cancelarReservacion);
        closeNotificationView.onCloseNotificationView();
        CookieBar.Build(activity)
                .setDuration(Constants.COOKIE_DURATION_MIN)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.cancel_success)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onCancelReservationFail(CancelarReservacion cancelarReservacion) {
        // A refused cancel and a failed request give the user the same message.
        showCancelError();
    }

    @Override
    public void onCancelReservationException(Exception ex) {
        showCancelError();
    }

    /** Closes the list, as a cancel that went through does, and says the booking was not cancelled. */
    private void showCancelError() {
        closeNotificationView.onCloseNotificationView();
        CookieBar.Build(activity)
                .setDuration(Constants.COOKIE_DURATION_MIN)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.cancel_error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onPayRoomReservacion(RoomReservacion roomReservation) {
        // Called by a list row; the presenter prepares the payment and replies through
        // onPayReservationSuccess or onPayReservationException.
        notificationViewPresenter.payReservation(roomReservation, account);
    }

    @Override
    public void onPayReservationSuccess(ReservationResponse result, Reservation reservation, Hotel hotelData) {
        // The list closes first, whatever the outcome.
        closeNotificationView.onCloseNotificationView();
        // Only an operation message of exactly "OK" opens the payment screen; a null result or any
        // other message shows the generic error.
        if (result != null && TextUtils.equals(result.getOperationMessage(), "OK")) {
            Intent tpvIntent = new Intent(getContext(), PagarActivity.class);
            tpvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TPVInfoRequest tpvInfoRequest = TPVInfoRequest.build(result.getId(), result.getCurrency());
            // The reference code is set before wrapping, so the wrapped reservation sent to
            // PagarActivity carries it.
            reservation.setCode(result.getReferenceCode());
            final Parcelable parcelableTPVInfoRequest = Parcels.wrap(tpvInfoRequest);
            final Parcelable parcelableReservation = Parcels.wrap(reservation);
            final Parcelable parceablehotel = Parcels.wrap(hotelData);
            tpvIntent.putExtra("tpvinfo", parcelableTPVInfoRequest);
            tpvIntent.putExtra("price", result.getPrice());
            tpvIntent.putExtra("reservacion", parcelableReservation);
            tpvIntent.putExtra("hotel", parceablehotel);
            tpvIntent.putExtra("fromNotification", true);
            getContext().startActivity(tpvIntent);
        } else {
            // This bar is built on the view's own context cast to Activity, not on the activity
            // field, so that context must be an Activity.
            CookieBar.Build(((Activity) getContext()))
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.error)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }
    }

    @Override
    public void onPayReservationException(Exception e) {
        // Only logged; the list has already been left as it was.
        L.e(e.toString());
    }

    @Override
    public void showError(Exception e) {
        L.e(e.toString());
    }


}
