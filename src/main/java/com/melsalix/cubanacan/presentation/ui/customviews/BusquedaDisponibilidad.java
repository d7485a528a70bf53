/*
 * A search form that lets the user pick check-in and check-out dates and a room and guest mix,
 * then asks a presenter for available hotels and passes the outcome to a listener. The constructor
 * inflates the layout, builds the presenter with a cloud and a local hotel repository, and bounds
 * the date pickers with limits read from the session configuration. Date picks arrive in
 * onDateSet, which keeps check-out at least a day after check-in and redraws both cards. The guest
 * dialog hands back a new SearchAvailability. The search button opens a progress dialog and starts
 * the search, and the presenter's success, failure and exception callbacks close that dialog and
 * notify the listener. searchAvailability must be set, either by setUpSearchAvailability or by the
 * guest dialog, before the button is pressed, because the click handler reads it without a null
 * check.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.search.Room;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.presenter.SearchAvailabilityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.SearchAvailabilityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentDialogBuscando;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentDialogParametrosBusqueda;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.net.ssl.SSLHandshakeException;

/**
 * One object plays four roles: the presenter's View, the listener of both date pickers (told apart
 * by tag), the guest dialog's change listener, and the progress dialog's dismiss listener.
 */
public class BusquedaDisponibilidad extends RelativeLayout implements SearchAvailabilityPresenter.View
        , DatePickerDialog.OnDateSetListener
        , FragmentDialogParametrosBusqueda.SelectorHabitacionesChangeListener
        , FragmentDialogBuscando.OnDismissLiestenerDialogBuscando {

    /**
     * These tags are used both to show each picker and to route its result in onDateSet, so the
     * two values must stay different.
     */
    public static final String DATEPICKER_ENTRADA_TAG = "datepickerEntrada";
    public static final String DATEPICKER_SALIDA_TAG = "datepickerSalida";

    /**
     * Writes dates as yyyy-MM-dd for the request. Calendar month index 2 comes out as 03, because
     * the formatter numbers months from 1.
     */
    private SimpleDateFormat destDf;

    private TextView textDiaEntrada, textDiaSalida;
    private TextView txtHabitacion, txtAdultos, txtNinos;
    private CardView cardEntrada, cardSalida, cardPersons;
    private Button buscar;
    private OnResultBuscandoHoteles onResultBuscandoHoteles;
    private DatePickerDialog datePickerDialogEntrada, datePickerDialogSalida;
    /**
     * The selected stay. onDateSet keeps calendarSalida later than calendarEntrada by moving
     * whichever date the user did not just pick.
     */
    private Calendar calendarEntrada, calendarSalida;
    private FragmentManager fragmentManager;
    /**
     * Null until setUpSearchAvailability or the guest dialog supplies it. It carries the rooms and
     * both dates as yyyy-MM-dd strings.
     */
    private SearchAvailability searchAvailability;
    private SearchAvailabilityPresenter searchAvailabilityPresenter;
    /**
     * Progress dialog from the latest search click. Every presenter result callback closes it if
     * it exists.
     */
    private FragmentDialogBuscando fragmentDialogBuscandoHoteles;
    /**
     * Last hotel list received, set to null after a failed search.
     */
    private List<Hotel> searchResult;


    public SearchAvailability getSearchAvailability() {
        return searchAvailability;
    }

    /**
     * Replaces the manager that init takes from the hosting activity. Pickers and dialogs shown
     * afterwards use the new one.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public OnResultBuscandoHoteles getOnResultBuscandoHoteles() {
        return onResultBuscandoHoteles;
    }

    public void setOnResultBuscandoHoteles(OnResultBuscandoHoteles onResultBuscandoHoteles) {
        this.onResultBuscandoHoteles = onResultBuscandoHoteles;
    }

    /**
     * Each constructor delegates to init, so the view behaves the same whether it is built in code
     * or inflated from XML.
     */
    public BusquedaDisponibilidad(Context context) {
        super(context);
        init();
    }

    public BusquedaDisponibilidad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusquedaDisponibilidad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is attached as children of this view, so every findViewById below depends on
        // this call running first.
        inflate(getContext(), R.layout.content_parametros_busqueda, this);

        // The presenter receives this view as its View, which is how the onSearchHotels callbacks
        // below get called.
        searchAvailabilityPresenter = new SearchAvailabilityPresenterImpl(
                ThreadExecutor.getInstance()
                , MainThreadImpl.getInstance()
                , this
                , new HotelesRepositoryCloudImpl(getContext())
                , new HotelesRepositoryStorageImpl(getContext()));

        // The hosting context has to be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();

        // Any exception while reading the configuration leaves 0, meaning check-in may be today.
        int minDaysInAdvance = 0;
        try {
            minDaysInAdvance = CubanacanApplication.getInstance().sessionInstance.getConfiguration().getMinDaysInAdvanceForBooking();
        } catch (Exception e) {
        }
        // On failure this stays 0 as well, which makes the latest check-out equal to the earliest
        // check-in.
        int maxNightsOfStay = 0;
        try {
            maxNightsOfStay = CubanacanApplication.getInstance().sessionInstance.getConfiguration().getMaxStay();
        } catch (Exception e) {
        }

        //Fecha minima para la entrada
        Calendar minDateSystem = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        // Example: with 2 days in advance and a maximum stay of 14, check-in can be no earlier
        // than today + 2 and check-out no later than today + 16.
        minDateSystem.add(Calendar.DAY_OF_MONTH, minDaysInAdvance);
        //Fecha maxima para la salida
        Calendar maxDateSystem = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        maxDateSystem.add(Calendar.DAY_OF_MONTH, maxNightsOfStay + minDaysInAdvance);
        //Fecha minima para la salida
        Calendar minDateCheckOut = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        // Adds 86,400,000 ms plus 1 ms to the earliest check-in, so the earliest check-out falls
        // on the next day.
        minDateCheckOut.setTimeInMillis(minDateSystem.getTimeInMillis() + 24 * 60 * 60 * 1000 + 1);
        /*
        * Objetos de la interfaz
        * */
        cardEntrada = findViewById(R.id.cardEntrada);
        buscar = findViewById(R.id.buscar);

        // By default the selection is the earliest allowed check-in and the day after it, built
        // with the same arithmetic as the picker bounds.
        calendarEntrada = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        calendarEntrada.add(Calendar.DAY_OF_MONTH, minDaysInAdvance);
        calendarSalida = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        calendarSalida.setTimeInMillis(calendarEntrada.getTimeInMillis() + 24 * 60 * 60 * 1000 + 1);

        if (searchAvailability != null) {
            String[] inDate = searchAvailability.getCheckInDate().split("-");
            String[] outDate = searchAvailability.getCheckOutDate().split("-");

            String inYear = inDate[0];
            String inMonth = inDate[1];
            String inDay = inDate[2];

            String outYear = outDate[0];
            String outMonth = outDate[1];
            String outDay = outDate[2];

            calendarEntrada.set(Integer.valueOf(inYear),
                    Integer.valueOf(inMonth),
                    Integer.valueOf(inDay));

            calendarSalida.set(Integer.valueOf(outYear),
                    Integer.valueOf(outMonth),
                    Integer.valueOf(outDay));
        }

        cardSalida = findViewById(R.id.cardSalida);

        // The check-in picker gets a minimum date only. How far ahead check-in can go is limited
        // by the year range below.
        datePickerDialogEntrada = DatePickerDialog.newInstance(this,
                calendarEntrada.get(Calendar.YEAR),
                calendarEntrada.get(Calendar.MONTH),
                calendarEntrada.get(Calendar.DAY_OF_MONTH));
        datePickerDialogEntrada.setMinDate(minDateSystem);

        destDf = new SimpleDateFormat("yyyy-MM-dd");
        // The request carries the dates the cards show, and the pickers bound the days they offer,
        // in Cuba's zone, as the calendars are, whatever the device's zone.
        destDf.setTimeZone(TimeZone.getTimeZone("Cuba"));
        datePickerDialogEntrada.setTimeZone(TimeZone.getTimeZone("Cuba"));

        datePickerDialogSalida = DatePickerDialog.newInstance(this,
                calendarSalida.get(Calendar.YEAR),
                calendarSalida.get(Calendar.MONTH),
                calendarSalida.get(Calendar.DAY_OF_MONTH));
        datePickerDialogSalida.setTimeZone(TimeZone.getTimeZone("Cuba"));
        // Each picker offers its selection's year and the year after, e.g. Y and Y + 1.
        datePickerDialogEntrada.setYearRange(
                calendarEntrada.get(Calendar.YEAR),
                calendarEntrada.get(Calendar.YEAR) + 1);
        datePickerDialogSalida.setYearRange(
                calendarSalida.get(Calendar.YEAR),
                calendarSalida.get(Calendar.YEAR) + 1);
        // The maximum set here is relative to today. onDateSet replaces it with one relative to
        // the chosen check-in.
        datePickerDialogSalida.setMinDate(minDateCheckOut);
        datePickerDialogSalida.setMaxDate(maxDateSystem);

        textDiaEntrada = findViewById(R.id.textDiaEntrada);
        // Must run after textDiaEntrada is found, because setupCardEntrada writes into it.
        setupCardEntrada();

        textDiaSalida = findViewById(R.id.textDiaSalida);
        // Needs both textDiaSalida and datePickerDialogSalida to exist, since setupCardSalida
        // writes the text and re-initializes that picker.
        setupCardSalida();

        cardPersons = findViewById(R.id.cardPersons);

        txtHabitacion = findViewById(R.id.txtHabitacion);
        txtAdultos = findViewById(R.id.txtAdultos);
        txtNinos = findViewById(R.id.txtNinos);

        // Click listeners are attached only after every view they use has been found.
        setUp();
    }

    /**
     * Builds "weekday day month year" from resource arrays. DAY_OF_WEEK runs from 1 (Sunday) to 7,
     * so a Wednesday value of 4 reads days[3]. MONTH is already 0-based and indexes months
     * directly. If a query object exists, the check-in date is also written back into it.
     */
    private void setupCardEntrada() {
        String dayOfWeek = getContext().getResources()
                .getStringArray(R.array.days)[calendarEntrada.get(Calendar.DAY_OF_WEEK) - 1];
        String dayCardEntrada = String.valueOf(calendarEntrada.get(Calendar.DAY_OF_MONTH));
        String monthCardEntrada = getContext().getResources()
                .getStringArray(R.array.months)[calendarEntrada.get(Calendar.MONTH)];
        String yearCardEntrada = String.valueOf(calendarEntrada.get(Calendar.YEAR));
        textDiaEntrada.setText(dayOfWeek + " " + dayCardEntrada + " " + monthCardEntrada + " " + yearCardEntrada);
        if (searchAvailability != null) {
            searchAvailability.setCheckInDate(destDf.format(calendarEntrada.getTime()));
        }
    }

    /**
     * Same as the check-in card, and it also re-initializes the check-out picker so the picker
     * opens on the date just shown.
     */
    private void setupCardSalida() {
        String dayOfWeekS = getContext().getResources()
                .getStringArray(R.array.days)[calendarSalida.get(Calendar.DAY_OF_WEEK) - 1];
        String dayCardSalida = String.valueOf(calendarSalida.get(Calendar.DAY_OF_MONTH));
        String monthCardSalida = getContext().getResources()
                .getStringArray(R.array.months)[calendarSalida.get(Calendar.MONTH)];
        String yearCardSalida = String.valueOf(calendarSalida.get(Calendar.YEAR));
        textDiaSalida.setText(dayOfWeekS + " " + dayCardSalida + " " + monthCardSalida + " " + yearCardSalida);
        datePickerDialogSalida.initialize(this,
                calendarSalida.get(Calendar.YEAR),
                calendarSalida.get(Calendar.MONTH),
                calendarSalida.get(Calendar.DAY_OF_MONTH));
        if (searchAvailability != null) {
            searchAvailability.setCheckOutDate(destDf.format(calendarSalida.getTime()));
        }
    }

    public void setUp() {

        cardEntrada.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-initialized on every click so the dialog opens on the current selection,
                // which onDateSet may have moved because of the other date.
                datePickerDialogEntrada.initialize(BusquedaDisponibilidad.this, calendarEntrada.get(Calendar.YEAR),
                        calendarEntrada.get(Calendar.MONTH),
                        calendarEntrada.get(Calendar.DAY_OF_MONTH));
                datePickerDialogEntrada.show(fragmentManager, DATEPICKER_ENTRADA_TAG);
            }
        });

        cardSalida.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialogSalida.initialize(BusquedaDisponibilidad.this, calendarSalida.get(Calendar.YEAR),
                        calendarSalida.get(Calendar.MONTH),
                        calendarSalida.get(Calendar.DAY_OF_MONTH));

                datePickerDialogSalida.show(fragmentManager, DATEPICKER_SALIDA_TAG);
            }
        });

        cardPersons.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each click. It receives the current query and reports
                // changes through onChangeSelectorHabitaciones.
                FragmentDialogParametrosBusqueda fragmentDialogParametrosBusqueda = new FragmentDialogParametrosBusqueda();
                fragmentDialogParametrosBusqueda.setSelectorHabitacionesChangeListener(BusquedaDisponibilidad.this);
                fragmentDialogParametrosBusqueda.show(fragmentManager, "selector", searchAvailability);
            }
        });

        buscar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // While a search is running, further taps do nothing, so only one progress dialog
                // and one request exist at a time.
                if (!searchAvailabilityPresenter.isSearching()) {
                    fragmentDialogBuscandoHoteles = new FragmentDialogBuscando();
                    fragmentDialogBuscandoHoteles.setText(getContext().getString(R.string.buscando));
                    fragmentDialogBuscandoHoteles.setOnDismissLiestener(BusquedaDisponibilidad.this);
                    fragmentDialogBuscandoHoteles.show(fragmentManager, "buscando");
                    calendarEntrada.setTimeZone(TimeZone.getTimeZone("Cuba"));
                    calendarSalida.setTimeZone(TimeZone.getTimeZone("Cuba"));
                    // The dates are written again from the calendars, because the guest dialog may
                    // have replaced searchAvailability with an object holding other dates.
                    searchAvailability.setCheckInDate(destDf.format(calendarEntrada.getTime()));
                    searchAvailability.setCheckOutDate(destDf.format(calendarSalida.getTime()));
                    searchAvailabilityPresenter.searchHotels(searchAvailability);
                }
            }
        });
    }

    /**
     * A null argument is replaced by a fresh initialised query. Dates are applied only when both
     * are present, otherwise the calendars keep their defaults. Each date is split on "-" into
     * year, month and day, so a date without three parts throws ArrayIndexOutOfBoundsException and
     * a non-numeric part throws NumberFormatException.
     */
    public void setUpSearchAvailability(SearchAvailability searchAvailability) {
        this.searchAvailability = searchAvailability;

        if (this.searchAvailability == null) {
            this.searchAvailability = new SearchAvailability();
            this.searchAvailability.initialice();
        }

        String inDateStr = this.searchAvailability.getCheckInDate();

        if (inDateStr != null && this.searchAvailability.getCheckOutDate() != null) {

            String[] inDate = this.searchAvailability.getCheckInDate().split("-");
            String[] outDate = this.searchAvailability.getCheckOutDate().split("-");

            String inYear = inDate[0];
            String inMonth = inDate[1];
            String inDay = inDate[2];

            String outYear = outDate[0];
            String outMonth = outDate[1];
            String outDay = outDate[2];

            // The month is reduced by 1 because Calendar months start at 0, so "03" becomes index
            // 2. set changes only the date and keeps the calendar's time of day.
            calendarEntrada.set(Integer.valueOf(inYear),
                    Integer.valueOf(inMonth) - 1,
                    Integer.valueOf(inDay));

            calendarSalida.set(Integer.valueOf(outYear),
                    Integer.valueOf(outMonth) - 1,
                    Integer.valueOf(outDay));

            // Redrawing the cards also writes the dates back into the query, reformatted by
            // destDf.
            setupCardEntrada();

            setupCardSalida();
        }

        // Shows the room count, the sum of adults, and the child count, taken as the number of
        // ages listed. For example, rooms of 2 adults with 1 child age and 1 adult with none
        // display 2, 3 and 1.
        txtHabitacion.setText(String.valueOf(this.searchAvailability.getRooms().size()));

        int adults = 0;
        int nins = 0;

        for (int i = 0; i < this.searchAvailability.getRooms().size(); i++) {
            Room room = this.searchAvailability.getRooms().get(i);
            adults += room.getAdults();
            nins += room.getChildrenAges().size();
        }

        txtAdultos.setText(String.valueOf(adults));
        txtNinos.setText(String.valueOf(nins));
    }

    /**
     * Refreshes only the guest counts and leaves the dates alone. A null query is replaced by a
     * fresh initialised one.
     */
    public void setUpSearchAvailability() {

        if (searchAvailability == null) {
            searchAvailability = new SearchAvailability();
            searchAvailability.initialice();
        }

        txtHabitacion.setText(String.valueOf(searchAvailability.getRooms().size()));

        int adults = 0;
        int nins = 0;

        for (int i = 0; i < searchAvailability.getRooms().size(); i++) {
            Room room = searchAvailability.getRooms().get(i);
            adults += room.getAdults();
            nins += room.getChildrenAges().size();
        }

        txtAdultos.setText(String.valueOf(adults));
        txtNinos.setText(String.valueOf(nins));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Both pickers share this listener, so the dialog's tag, set when it was shown, decides
        // which date changed.
        switch (view.getTag()) {
            case DATEPICKER_ENTRADA_TAG:
                calendarEntrada.set(year, monthOfYear, dayOfMonth);
                setupCardEntrada();
                /*Configurar el minimo para el calendario de Salida*/
                Calendar minDate = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
                // Earliest check-out is check-in plus one day and 1 ms.
                minDate.setTimeInMillis(calendarEntrada.getTimeInMillis() + 24 * 60 * 60 * 1000 + 1);//CIN + un dia en milisegundos + 1ms
              /*Configurar el maximo para el calendario de Salida*/
                int maxDaysReserve = 0;
                Calendar maxDate = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
                maxDate.setTime(calendarEntrada.getTime());

                try {
                    maxDaysReserve = CubanacanApplication.getInstance().sessionInstance.getConfiguration().getMaxStay();
                } catch (Exception e) {
                }

                // Latest check-out is check-in plus the maximum stay. A configuration failure
                // leaves 0 days, making it equal to check-in.
                maxDate.add(Calendar.DAY_OF_MONTH, maxDaysReserve);
                datePickerDialogSalida.setMaxDate(maxDate);

                // compareTo returns 1 when minDate is later than check-out. For example, moving
                // check-in to the 10th while check-out is the 9th pushes check-out to the 11th.
                if (minDate.compareTo(calendarSalida) == 1) {
                    calendarSalida.setTimeInMillis(minDate.getTimeInMillis());
                    setupCardSalida();
                }
                break;
            case DATEPICKER_SALIDA_TAG:
                calendarSalida.set(year, monthOfYear, dayOfMonth);
                setupCardSalida();
                /*Comparar la fecha*/
                Calendar minDateComparar = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
                // Goes back one day and 1 ms from check-out. compareTo returns -1 when that point
                // is before check-in, so check-in is pulled back to it. For example, picking
                // check-out on the 10th with check-in on the 10th moves check-in to the 9th.
                minDateComparar.setTimeInMillis(calendarSalida.getTimeInMillis() - 86400000 - 1);//SOUT - 86400000 ms(Un dia en milisegundos)-1ms
                //Si la fecha calculada es menor que la de entrada entonces la cambio
                if (minDateComparar.compareTo(calendarEntrada) == -1) {
                    calendarEntrada.setTimeInMillis(minDateComparar.getTimeInMillis());
                    setupCardEntrada();
                }
                break;
        }
    }

    private boolean validateDate() {
        return calendarEntrada.compareTo(calendarSalida) == -1;
    }

    @Override
    public void onChangeSelectorHabitaciones(SearchAvailability searchAvailability) {
        // The dialog's object replaces the current one completely. Its dates are overwritten from
        // the calendars when a search starts.
        this.searchAvailability = searchAvailability;
        setUpSearchAvailability();
    }

    @Override
    public void onDismissDialogBuscando() {
        // Closing the progress dialog while a search is still running stops it through the
        // presenter.
        if (searchAvailabilityPresenter.isSearching()) {
            searchAvailabilityPresenter.destroy();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The presenter is destroyed whenever the view leaves its window.
        if (searchAvailabilityPresenter != null) {
            searchAvailabilityPresenter.destroy();
        }
    }

    @Override
    public void onSearchHotelsSuccessful(List<Hotel> hotels) {
        // The hotels are kept, the progress dialog is closed, and the listener gets the list
        // together with the query that produced it. dismissAllowingStateLoss lets the dialog close
        // even after the activity has saved its state.
        searchResult = hotels;
        if (fragmentDialogBuscandoHoteles != null) {
            fragmentDialogBuscandoHoteles.dismissAllowingStateLoss();
        }
        if (onResultBuscandoHoteles != null) {
            onResultBuscandoHoteles.onResultBuscandoHoteles(searchResult,
                    searchAvailability);
        }
    }

    @Override
    public void onSearchHotelsFail() {
        searchResult = null;
        if (fragmentDialogBuscandoHoteles != null) {
            fragmentDialogBuscandoHoteles.dismissAllowingStateLoss();
        }
        if (onResultBuscandoHoteles != null) {
            onResultBuscandoHoteles.onNoResultBuscandoHoteles();
        }
    }

    @Override
    public void onSearchHotelsException(Exception e) {
        // Timeouts go to onTimeOutException and every other exception to
        // onNoResultBuscandoHoteles. Every exception is logged, and a crash report is built for
        // all of them except timeouts and SSL handshake failures.
        if (fragmentDialogBuscandoHoteles != null) {
            fragmentDialogBuscandoHoteles.dismissAllowingStateLoss();
        }
        if (onResultBuscandoHoteles != null) {

            if (e instanceof SocketTimeoutException) {
                onResultBuscandoHoteles.onTimeOutException();
            } else {
                onResultBuscandoHoteles.onNoResultBuscandoHoteles();
            }
        }

        L.e("hotels/{id}", e.toString());

        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("hotels/search-hotels",
                    "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    /**
     * After each presenter result, a set listener gets exactly one of these calls.
     */
    public interface OnResultBuscandoHoteles {
        void onResultBuscandoHoteles(List<Hotel> hotels, SearchAvailability searchAvailability);

        void onNoResultBuscandoHoteles();

        void onTimeOutException();
    }
}
