/*
 * Shows a hotel booking's summary before payment and opens the card payment screen. On creation it
 * reads the hotel, reservation, booking response, payment data and base price from the intent. It
 * then shows a blocking dialog and asks the presenter for the tax. The tax callback fills the
 * views and wires the pay button. The button either opens TPVActivity directly or first asks the
 * presenter to redo the room booking, whose success opens it. The payment screen's result is
 * passed back to the caller or turns the button into a retry, and any presenter failure shows a
 * short bar that closes the screen.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Credential;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.ReservationsRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.presenter.PagarActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.PagarActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.adapter.HabitacionReservadaAdapter;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentDialogBuscando;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.Util;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;
import com.melsalix.tpv.domain.model.ReservationResponse;
import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.presentation.ui.activity.TPVActivity;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Credentials;

import org.aviran.cookiebar2.CookieBar;
import org.aviran.cookiebar2.OnDismissCookieListener;
import org.parceler.Parcels;

/**
 * Acts as the presenter's view: the presenter built in init calls back the onGetTax and
 * onReservarHabitaciones methods, which dismiss the current dialog and move the flow on.
 */
public class PagarActivity extends LocaleLanguajeActivity implements PagarActivityPresenter.View {

    public static final int REQUEST_PAGAR = 659;

    private Hotel hotel;
    private Reservation reservacion;
    /**
     * Base amount before tax, taken from the "price" extra; 0 when the extra is absent.
     */
    private double price;
    private TextView txtReservacion, nombre, todoIncluido, title, txtprice, porcent, txtRango;

    private AppCompatRatingBar rate;
    private ImageView imgHotels;
    /**
     * Holds -1 until the tax arrives, and the pay button ignores presses while it does; loadViews
     * shows a non-zero value with a "%" sign.
     */
    private double tax;
    private RecyclerView list;
    private HabitacionReservadaAdapter habitacionReservadaAdapter;
    /**
     * When true, a booking is made again from the reservation's single code instead of using the
     * response's codes.
     */
    private boolean fromNotification;
    public static final String ID = "id";
    /**
     * Booking response wrapped into the payment intent; a successful retry replaces it with the
     * new one.
     */
    private ReservationResponse response;
    private PagarActivityPresenter pagarActivityPresenter;
    /**
     * Price combined with tax by Util.sumAmount, set each time loadViews runs.
     */
    private double precioAgregado;
    /**
     * Every callback dismisses whichever dialog this field holds last, so each new dialog must be
     * stored here before the presenter call it waits on.
     */
    private FragmentDialogBuscando fragmentDialogBuscando;
    private AppCompatButton fab;
    /**
     * Set when the payment screen comes back without success, so the next press redoes the booking
     * before paying again.
     */
    private boolean fromError;
    private TPVInfoRequest tpvInfoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagar);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setTitle("");
        // Marks the tax as unknown until onGetTaxSuccessful stores the real value.
        tax = -1;

        // Extra keys must match the ones the caller wrapped with Parcels; hotel and reservacion
        // are read later without null checks beyond the hotel block.
        tpvInfoRequest = Parcels.unwrap(getIntent().getParcelableExtra("tpvinfo"));
        reservacion = Parcels.unwrap(getIntent().getParcelableExtra("reservacion"));
        response = Parcels.unwrap(getIntent().getParcelableExtra("response"));
        hotel = Parcels.unwrap(getIntent().getParcelableExtra("hotel"));
        fromNotification = getIntent().getBooleanExtra("fromNotification", false);
        price = getIntent().getDoubleExtra("price", 0);

        txtReservacion = findViewById(R.id.txtReservacion);
        nombre = findViewById(R.id.nombre);
        imgHotels = findViewById(R.id.imgHotels);
        todoIncluido = findViewById(R.id.todoIncluido);
        title = findViewById(R.id.title);
        rate = findViewById(R.id.rate);
        txtprice = findViewById(R.id.txtprice);
        porcent = findViewById(R.id.porcent);
        txtRango = findViewById(R.id.txtRango);

        list = findViewById(R.id.list);

        fromError = false;
        fab = findViewById(R.id.fab);

        // Runs after every view is found, because the tax callbacks that init triggers write to
        // these views.
        init();
    }

    /**
     * Builds the presenter with the background executor, the main thread and the reservation,
     * hotel and account repositories, then shows a non-cancelable dialog and requests the tax.
     * Nothing else is shown until the tax callback arrives.
     */
    private void init() {
        pagarActivityPresenter = new PagarActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this, new ReservationsRepositoryCloudImpl(this), new HotelesRepositoryCloudImpl(this), new AccountRepositoryStorageImpl(this));

        fragmentDialogBuscando = new FragmentDialogBuscando();
        // Not cancelable, so the user cannot reach the half-filled screen before a tax callback
        // dismisses it.
        fragmentDialogBuscando.setCancelable(false);
        fragmentDialogBuscando.setText(getString(R.string.buscando));
        fragmentDialogBuscando.show(getSupportFragmentManager(), "buscando");

        pagarActivityPresenter.getTax();

    }

    /**
     * Fills the screen from the hotel, price, tax and reservation, and sets the pay button's
     * listener. It runs on every successful tax result, including the one after a certificate
     * install, so views, listener and adapter are set again each time.
     */
    private void loadViews() {
        if (hotel != null) {

            if (!TextUtils.isEmpty(hotel.getName())) {
                nombre.setVisibility(View.VISIBLE);
                nombre.setText(hotel.getName());
            } else
                nombre.setVisibility(View.GONE);

            // Only the first image is loaded, using its key as the Glide model; a load error shows
            // the error drawable.
            if (!hotel.getImages().isEmpty()) {
                Glide.with(this).load(hotel.getImages().get(0).getKey()).centerCrop().error(R.drawable.error).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgHotels);
            }

            // A null all-inclusive flag counts as false.
            if (hotel.getAllInclusive() != null && hotel.getAllInclusive())
                todoIncluido.setVisibility(View.VISIBLE);
            else
                todoIncluido.setVisibility(View.GONE);

            title.setText(hotel.getName());

            if (!TextUtils.isEmpty(hotel.getCategory())) {
                // Maps the category to a star count, with HOSTAL as zero stars; a category
                // matching no case leaves the rating bar unchanged.
                switch (hotel.getCategory()) {
                    case "HOSTAL":
                        rate.setRating(0);
                        break;
                    case "STARS1":
                        rate.setRating(1.0f);
                        break;
                    case "STARS2":
                        rate.setRating(2.0f);
                        break;
                    case "STARS3":
                        rate.setRating(3.0f);
                        break;
                    case "STARS4":
                        rate.setRating(4.0f);
                        break;
                    case "STARS5":
                        rate.setRating(5.0f);
                        break;
                }
            }

            NumberFormat numberFormater = NumberFormat.getInstance();
            // Two fraction digits, the cents the gateway charges, in the default locale, e.g. 1500
            // shows as 1,500.00 in English.
            numberFormater.setMinimumFractionDigits(2);
            numberFormater.setMaximumFractionDigits(2);
            // The combined amount is shown with the hotel's currency code after it.
            precioAgregado = Util.sumAmount(price, tax);
            txtprice.setText(numberFormater.format(precioAgregado) + " " + hotel.getCurrency());
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Presses are ignored until a tax has been received.
                if (tax != -1) {
                    // After a failed payment, the booking is always redone first, and the payment
                    // screen opens from onReservarHabitacionesSuccessful.
                    if (fromError) {
                        fragmentDialogBuscando = new FragmentDialogBuscando();
                        fragmentDialogBuscando.setCancelable(false);
                        fragmentDialogBuscando.setText(getString(R.string.buscando));
                        fragmentDialogBuscando.show(getSupportFragmentManager(), "buscando");

                        // A reservation opened from a notification has just its own code, so a
                        // one-element list is sent.
                        if (fromNotification) {
                            ArrayList<String> codes = new ArrayList<>();
                            codes.add(reservacion.getCode());

                            pagarActivityPresenter.retryReservarHabitaciones(codes);
                        } else
                            pagarActivityPresenter.retryReservarHabitaciones(response.getBookingResponse().getBookingCodes());
                    } else {

                        // From a notification, even the first press books again before payment.
                        if (fromNotification) {
                            fragmentDialogBuscando = new FragmentDialogBuscando();
                            fragmentDialogBuscando.setCancelable(false);
                            fragmentDialogBuscando.setText(getString(R.string.buscando));
                            fragmentDialogBuscando.show(getSupportFragmentManager(), "buscando");

                            ArrayList<String> codes = new ArrayList<>();
                            codes.add(reservacion.getCode());

                            pagarActivityPresenter.retryReservarHabitaciones(codes);
                        } else {
                            // A fresh booking goes straight to payment with the response received
                            // in the intent.
                            goToTPVActivity();
                        }
                    }
                }
            }
        });

        // Unlike the price formatter above, no maximum is set, so the default maximum applies; for
        // example, a price of 12.5 shows as 12.50.
        NumberFormat numberFormater = NumberFormat.getInstance();
        numberFormater.setMinimumFractionDigits(2);

        // The line explaining the surcharge is hidden only when the tax is exactly zero.
        if (tax != 0.0) {
            porcent.setVisibility(View.VISIBLE);
            // The default pattern drops trailing zeros, so a tax of 10.0 shows as "10%" and 7.5 as
            // "7.5%".
            DecimalFormat df = new DecimalFormat();
            df.setDecimalSeparatorAlwaysShown(false);

            // Locale.ENGLISH affects only String.format; the numbers inside were already formatted
            // in the default locale.
            porcent.setText(String.format(Locale.ENGLISH, getString(R.string.precio_agregado), numberFormater.format(price), df.format(tax) + "%"));
        } else {
            porcent.setVisibility(View.GONE);
        }

        // Dates must be year-month-day strings joined by "-"; fewer parts or non-numeric parts
        // throw when indexed or parsed.
        String checkIn = reservacion.getCheckIn();
        String checkOut = reservacion.getCheckOut();
        String[] checkInArr = checkIn.split("-");
        String[] checkOutArr = checkOut.split("-");
        String anoInicio = checkInArr[0];
        String mesInicio = checkInArr[1];
        String diaInicio = checkInArr[2];
        String anoFin = checkOutArr[0];
        String mesFin = checkOutArr[1];
        String diaFin = checkOutArr[2];
        Calendar dateStart = Calendar.getInstance();
        Calendar dateEnd = Calendar.getInstance();

        // Calendar months start at 0, so a month part of "03" becomes 2.
        dateStart.set(Integer.valueOf(anoInicio), Integer.valueOf(mesInicio) - 1, Integer.valueOf(diaInicio));
        dateEnd.set(Integer.valueOf(anoFin), Integer.valueOf(mesFin) - 1, Integer.valueOf(diaFin));
        // Both calendars keep the current time of day, so only whole days differ. For example,
        // check-in on day 10 and check-out on day 13 of the same month give 3 nights. Rounding
        // keeps a day of 23 or 25 hours, at a daylight-saving change, a whole night.
        int noches = (int) Math.round((dateEnd.getTimeInMillis() - dateStart.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);

        txtReservacion.setText(String.format(getString(R.string.cant_noches), String.valueOf(noches)));
        txtRango.setText(String.format(getString(R.string.rango_fecha), reservacion.getCheckIn(), reservacion.getCheckOut()));

        // A new adapter is made on each call and given the reservation's rooms.
        habitacionReservadaAdapter = new HabitacionReservadaAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(habitacionReservadaAdapter);
        habitacionReservadaAdapter.setList(reservacion.getRooms());
    }

    /**
     * Opens the payment screen for a result, giving it a Basic auth header built from the stored
     * credentials, the locale, the service base address and payment path, the holder's full name,
     * and the wrapped payment data and booking response. fromError is cleared here; a failed
     * payment sets it again in onActivityResult.
     */
    private void goToTPVActivity() {
        Intent intent = new Intent(this, TPVActivity.class);
        fromError = false;
        Parcelable tpv = Parcels.wrap(tpvInfoRequest);
        Bundle bundle = new Bundle();
        Parcelable reservationResponse = Parcels.wrap(response);

        Credential credential = CubanacanApplication.getInstance().getCredential();
        bundle.putString("authToken", Credentials.basic(credential.getUser(), credential.getPassword()));
        bundle.putString("locale", CubanacanApplication.getInstance().getLocale());
        bundle.putString("urlBase", "https://ws.booking-service.example:8081/api/rest/");
        bundle.putString("urlPay", "tpvs");
        bundle.putString("titularFullName", reservacion.getTitularName() + " " + reservacion.getTitularLastName());
        bundle.putParcelable("tpvInfo", tpv);
        // The response goes in as its own extra; the bundle is then merged into the same intent's
        // extras.
        intent.putExtra("response", reservationResponse);
        intent.putExtras(bundle);
        // REQUEST_TPV is the code onActivityResult checks to spot a payment result.
        startActivityForResult(intent, TPVActivity.REQUEST_TPV);
    }

    /**
     * A successful payment ends this screen with RESULT_OK for the caller. A successful
     * certificate install asks for the tax again, which reloads the views. Any other outcome, such
     * as a cancelled or failed payment, relabels the button as a retry and sets fromError.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TPVActivity.REQUEST_TPV && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == CertificadoActivity.CERTIFICATE_INSTALL && resultCode == RESULT_OK) {
            pagarActivityPresenter.getTax();
        } else {
            fab.setText(getString(R.string.reintentar_pagar));
            fromError = true;
        }
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_CANCELED whenever the user leaves without a completed payment.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close icon goes through onBackPressed, so it also returns RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The tax is stored before loadViews because loadViews reads it for the price and the
     * percentage line.
     */
    @Override
    public void onGetTaxSuccessful(double value) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        tax = value;
        loadViews();
    }

    /**
     * Without a tax, no price can be shown, so a one-second error bar is shown and its dismissal
     * closes the screen.
     */
    @Override
    public void onGetTaxFail() {
        fragmentDialogBuscando.dismissAllowingStateLoss();

        CookieBar.Build(PagarActivity.this)
                .setDuration(1000).setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white).setLayoutGravity(Gravity.BOTTOM).setOnDismiss(new OnDismissCookieListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        }).show();
    }

    /**
     * Same close-on-dismiss bar as onGetTaxFail, plus a log entry.
     */
    @Override
    public void onGetTaxException(Exception e) {

        fragmentDialogBuscando.dismissAllowingStateLoss();

        L.e("reservations/tax", e.toString());
        CookieBar.Build(PagarActivity.this)
                .setDuration(1000).setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white).setLayoutGravity(Gravity.BOTTOM).setOnDismiss(new OnDismissCookieListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        }).show();

        // Timeouts and TLS handshake failures are only logged; every other exception is also sent
        // as a crash report.
        if (!(e instanceof SocketTimeoutException || e instanceof SSLHandshakeException))
            ReportFactory.buildReport("reservations/tax", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());

    }

    /**
     * The new response is stored first because goToTPVActivity wraps this.response into the
     * payment intent.
     */
    @Override
    public void onReservarHabitacionesSuccessful(ReservationResponse response) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        this.response = response;

        goToTPVActivity();
    }

    /**
     * Booking failure shows the same one-second error bar and closes the screen when it is
     * dismissed.
     */
    @Override
    public void onReservarHabitacionesFail() {
        fragmentDialogBuscando.dismissAllowingStateLoss();

        CookieBar.Build(PagarActivity.this)
                .setDuration(1000).setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white).setLayoutGravity(Gravity.BOTTOM).setOnDismiss(new OnDismissCookieListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        }).show();
    }

    /**
     * Logged and reported under the same "reservations/tax" tag as the tax request, with the same
     * timeout and handshake exclusion.
     */
    @Override
    public void onReservarHabitacionesException(Exception e) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        L.e("reservations/tax", e.toString());
        CookieBar.Build(PagarActivity.this)
                .setDuration(1000).setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white).setLayoutGravity(Gravity.BOTTOM).setOnDismiss(new OnDismissCookieListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        }).show();

        if (!(e instanceof SocketTimeoutException || e instanceof SSLHandshakeException))
            ReportFactory.buildReport("reservations/tax", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
    }

    /**
     * Left empty: progress is shown through fragmentDialogBuscando, and errors reach the view
     * through the specific callbacks.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(Exception e) {

    }

    /**
     * The null check matters because the presenter only exists once init has run; destroy tells it
     * this view is going away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(pagarActivityPresenter !=null)
            pagarActivityPresenter.destroy();
    }
}
