/*
 * Runs a three-step room booking screen for one hotel, using the hotel, search and criteria
 * results unwrapped from the launching intent. The header shows the hotel name, date range, night
 * count and star rating. A pager holds the room selector, holder-details and terms pages, and the
 * Next and Back buttons move through them only after the current page validates. One Reservation
 * object is built when the adapter is created, then passed between the fragments and sent to the
 * presenter. A successful reservation opens the payment screen, whose result code this screen
 * hands back to its own caller before closing.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.MealPlan;
import com.melsalix.cubanacan.domain.model.Room;
import com.melsalix.cubanacan.domain.model.Service;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.model.reserve.RoomRequest;
import com.melsalix.cubanacan.presentation.model.search.CriteriaResult;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.presenter.ReservarHabitacionesActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.ReservarHabitacionesPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.customviews.CustomViewPager;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentDialogBuscando;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentSelectorHabitaciones;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentTerminosUso;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentTitular;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;
import com.melsalix.tpv.domain.model.ReservationResponse;
import com.melsalix.tpv.domain.model.TPVInfoRequest;

import java.net.SocketTimeoutException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.aviran.cookiebar2.CookieBar;
import org.aviran.cookiebar2.OnDismissCookieListener;
import org.parceler.Parcels;

/**
 * Acts as the listener for the room selector's price changes and the terms page's acceptance, as
 * the presenter's view, and as the progress dialog's dismiss listener.
 */
public class ReservarHabitacionesActivity extends LocaleLanguajeActivity implements FragmentSelectorHabitaciones.ChangeGeneralPrice, FragmentTerminosUso.OnAcceptTermns, ReservarHabitacionesActivityPresenter.View, FragmentDialogBuscando.OnDismissLiestenerDialogBuscando {

    public static final int REQUEST_RESERVAR = 4659;
    private CoordinatorLayout coordinator;
    private AppBarLayout appBarLayout;
    private TextView title, txtReservacion, txtRango, txtprice;
    private AppCompatRatingBar rate;
    private Button reservarEnable, anterior, siguiente, reservarDisabled;
    /**
     * Holds one entry per requested room; each entry becomes one RoomRequest, and the list is
     * replaced by the selector fragment's list when leaving step 0.
     */
    private List<CriteriaResult> criteriaResultList;
    private SearchAvailability searchAvailability;
    private Hotel hotel;
    /**
     * Last total reported by the room selector, forwarded to the payment screen; stays 0 if no
     * price was ever reported.
     */
    private double price;
    private TabLayout tabLayout;
    private CustomViewPager mViewPager;
    private SeccionesSelectorPagerAdapter seccionesSelectorPagerAdapter;
    /**
     * Index of the visible pager page (0 to 2); the Next and Back handlers change it and the pager
     * together so the two stay in step.
     */
    private int positionInView;
    /**
     * Shared reservation: created by the adapter constructor, handed to both fragments, read again
     * from the holder page before reserving, then wrapped for the payment screen.
     */
    private Reservation reservacion;
    /**
     * Remembers whether the terms were accepted, so the matching reserve button can be shown again
     * when step 2 is re-entered.
     */
    private boolean readyToReserve;
    private ReservarHabitacionesActivityPresenter reservarHabitacionesActivityPresenter;
    /**
     * Progress dialog shown while reserving; each presenter callback dismisses it if it exists.
     */
    private FragmentDialogBuscando fragmentDialogBuscandoHoteles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservar_habitaciones);
        coordinator = (CoordinatorLayout) findViewById(R.id.coordinator);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        // All three extras must be present; a missing one fails here or when first used.
        hotel = Parcels.unwrap(getIntent().getParcelableExtra("hotel"));
        searchAvailability = Parcels.unwrap(getIntent().getParcelableExtra("search"));
        criteriaResultList = Parcels.unwrap(getIntent().getParcelableExtra("list"));
        // Copies the hotel id into the search, because the reservation built in the adapter takes
        // its hotel id from the search, not from the hotel.
        searchAvailability.setHotelId(hotel.getId());

        title = (TextView) findViewById(R.id.title);
        txtReservacion = (TextView) findViewById(R.id.txtReservacion);
        txtRango = (TextView) findViewById(R.id.txtRango);
        txtprice = (TextView) findViewById(R.id.txtprice);
        rate = (AppCompatRatingBar) findViewById(R.id.rate);
        anterior = (Button) findViewById(R.id.anterior);
        siguiente = (Button) findViewById(R.id.siguiente);
        reservarEnable = (Button) findViewById(R.id.reservarEnable);
        reservarDisabled = (Button) findViewById(R.id.reservarDisabled);
        mViewPager = (CustomViewPager) findViewById(R.id.container);

        positionInView = 0;
        // The adapter constructor reads criteriaResultList and searchAvailability and sets
        // reservacion, so it must run after the extras are unwrapped.
        seccionesSelectorPagerAdapter = new SeccionesSelectorPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(seccionesSelectorPagerAdapter);
        // A limit of 4 is more than the three pages, so every fragment stays alive and keeps its
        // entered data while the user moves between steps.
        mViewPager.setOffscreenPageLimit(4);
        // Runs after every view lookup, because setUp writes to the header views and attaches the
        // button listeners.
        init();
    }

    private void init() {
        // The presenter works on the thread executor and posts results back through the main
        // thread, calling this activity as its view.
        reservarHabitacionesActivityPresenter = new ReservarHabitacionesPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new HotelesRepositoryCloudImpl(this),
                new AccountRepositoryStorageImpl(this));
        setUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The close icon acts like Back and marks the result as canceled for the caller.
        if (id == android.R.id.home) {
            onBackPressed();
            this.setResult(RESULT_CANCELED);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collapses the app bar by passing a positive vertical fling of 1000 to its behavior; nothing
     * happens if the layout has no behavior attached.
     */
    public void collapseToolbar() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(coordinator, appBarLayout, null, 0, 1000, true);
        }
    }

    private void setUp() {
        // Collapsing the header when the keyboard opens leaves more room for the form fields.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) collapseToolbar();
            }
        });
        title.setText(hotel.getName());
        txtRango.setText(String.format(getString(R.string.rango_fecha), searchAvailability.getCheckInDate(), searchAvailability.getCheckOutDate()));

        // Dates must be year-month-day strings; fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] rangoInicial = searchAvailability.getCheckInDate().split("-");
        String[] rangoFinal = searchAvailability.getCheckOutDate().split("-");
        String anoIn = rangoInicial[0];
        String mesIn = rangoInicial[1];
        String diaIn = rangoInicial[2];
        String anoOut = rangoFinal[0];
        String mesOut = rangoFinal[1];
        String diaOut = rangoFinal[2];

        // Both calendars start at the current moment, so they share the same time of day and their
        // difference covers only whole days.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        // Calendar months start at zero, so a month part of 3 becomes 2.
        c1.set(Integer.valueOf(anoIn), Integer.valueOf(mesIn) - 1, Integer.valueOf(diaIn));
        c2.set(Integer.valueOf(anoOut), Integer.valueOf(mesOut) - 1, Integer.valueOf(diaOut));
        // Three nights is 259,200,000 / 86,400,000 = 3. Rounding keeps a range that crosses a
        // 23-hour daylight-saving day, an hour short, at the same count.
        long cantidadDias = Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);

        txtReservacion.setText(String.format(getString(R.string.cant_noches), String.valueOf((int) cantidadDias)));

        // Maps the category code to a star count, with HOSTAL as zero; an empty or unknown
        // category leaves the rating bar as it was.
        if (!TextUtils.isEmpty(hotel.getCategory())) {
            switch (hotel.getCategory()) {
                case "HOSTAL":
                    rate.setRating(0f);
                    break;
                case "STARS1":
                    rate.setRating(1.0f);
                    break;
                case "STARS2":
                    rate.setRating(2.0f);
                    break;
                case "STARS3":
                    rate.setRating(3f);
                    break;
                case "STARS4":
                    rate.setRating(4.0f);
                    break;
                case "STARS5":
                    rate.setRating(5.0f);
                    break;
            }
        }

        // Next hides the keyboard and moves on only if the current page validates. Nothing happens
        // on step 2, where the button is hidden.
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);
                switch (positionInView) {
                    case 0:
                        // getItem returns the stored instance, so these casts reach the same
                        // fragments the pager shows.
                        if (((FragmentSelectorHabitaciones) seccionesSelectorPagerAdapter.getItem(0)).validateFields()) {
                            // Step 0 copies the selector's criteria, country list and reservation
                            // into this activity and into the holder page before the page changes.
                            criteriaResultList = ((FragmentSelectorHabitaciones) seccionesSelectorPagerAdapter.getItem(0)).getCriteriaResultList();
                            List<Country> countries = ((FragmentSelectorHabitaciones) seccionesSelectorPagerAdapter.getItem(0)).getCountries();
                            reservacion = ((FragmentSelectorHabitaciones) seccionesSelectorPagerAdapter.getItem(0)).getReservacion();
                            ((FragmentTitular) seccionesSelectorPagerAdapter.getItem(1)).setCountries(countries);
                            ((FragmentTitular) seccionesSelectorPagerAdapter.getItem(1)).setReservacion(reservacion);

                            // Pre-increment changes the position before the pager moves, so both
                            // show the same step.
                            mViewPager.setCurrentItem(++positionInView);
                            anterior.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (((FragmentTitular) seccionesSelectorPagerAdapter.getItem(1)).validateFields()) {
                            // Step 2 uses the reserve buttons instead of Next.
                            siguiente.setVisibility(View.GONE);
                            // Applies the stored terms state again, so exactly one reserve button
                            // shows, enabled or disabled, when step 2 opens.
                            onSelectTermns(readyToReserve);
                            mViewPager.setCurrentItem(++positionInView);
                        }
                        break;

                }
            }
        });

        // Back on step 1 hides itself, because step 0 has no earlier page. On step 2 it brings
        // Next back and hides both reserve buttons. Step 0 does nothing.
        anterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);
                switch (positionInView) {
                    case 1:
                        anterior.setVisibility(View.GONE);
                        mViewPager.setCurrentItem(--positionInView);

                        break;
                    case 2:
                        siguiente.setVisibility(View.VISIBLE);
                        reservarDisabled.setVisibility(View.GONE);
                        reservarEnable.setVisibility(View.GONE);
                        mViewPager.setCurrentItem(--positionInView);
                        break;
                }

            }
        });

        // Shows the progress dialog, then sends the reservation read again from the holder page,
        // which holds the holder's data, to the presenter. The outcome arrives through the
        // success, fail or exception callback.
        reservarEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentDialogBuscandoHoteles = new FragmentDialogBuscando();
                fragmentDialogBuscandoHoteles.setText(getString(R.string.reservando));
                fragmentDialogBuscandoHoteles.setOnDismissLiestener(ReservarHabitacionesActivity.this);
                fragmentDialogBuscandoHoteles.show(getSupportFragmentManager(), "buscando");
                reservacion = ((FragmentTitular) seccionesSelectorPagerAdapter.getItem(1)).getReservacion();
                reservarHabitacionesActivityPresenter.reservarHabitaciones(reservacion);
            }
        });
    }

    /**
     * The first call builds a new reservation with one RoomRequest per criteria. Later calls
     * update the existing requests by index and assume the room list matches the criteria in count
     * and order. From each criteria only the first selected room is copied, with all of its
     * selected services and its first selected meal plan.
     */
    private Reservation transformCriteriaToReservacion(List<CriteriaResult> criteriaResultList, SearchAvailability searchAvailability) {
        if (reservacion == null) {
            reservacion = new Reservation();
            reservacion.setHotelId(searchAvailability.getHotelId());
            reservacion.setCheckIn(searchAvailability.getCheckInDate());
            reservacion.setCheckOut(searchAvailability.getCheckOutDate());
            for (CriteriaResult criteriaResult : criteriaResultList) {
                RoomRequest roomRequest = new RoomRequest();
                roomRequest.initDataRoomRequest();
                for (Room room : criteriaResult.getRoomList()) {
                    if (room.isSelected()) {
                        roomRequest.setAdults(room.getCriteria().getAdults());
                        roomRequest.setChildrenAges(room.getCriteria().getChildrenAges());
                        roomRequest.setRoomTypeId(room.getRoomTypeId());
                        roomRequest.setRoomName(room.getRoomName());
                        // Clearing first means the service lists hold only the services selected
                        // now, never leftovers from an earlier selection.
                        roomRequest.getOptionalServices().clear();
                        roomRequest.getOptionalServicesText().clear();

                        if (room.getServices() != null && !room.getServices().isEmpty()) {
                            for (Service service : room.getServices()) {
                                if (service.isSelected()) {
                                    roomRequest.getOptionalServices().add(service.getId());
                                    roomRequest.getOptionalServicesText().add(service.getName());
                                }
                            }
                        }

                        // Reset so that a room with no selected meal plan sends null instead of an
                        // earlier plan.
                        roomRequest.setMealPlanId(null);
                        roomRequest.setMealPlanName(null);
                        if (room.getMealPlans() != null && !room.getMealPlans().isEmpty()) {
                            for (MealPlan mealPlan : room.getMealPlans()) {
                                if (mealPlan.isSelected()) {
                                    roomRequest.setMealPlanId(mealPlan.getId());
                                    roomRequest.setMealPlanName(mealPlan.getCode());
                                    break;
                                }
                            }
                        }

                        // Only the first selected room of each criteria is used; if none is
                        // selected, the request keeps its initial values.
                        break;
                    }
                }
                // Adds a request even when no room was selected, so positions in the rooms list
                // match positions in the criteria list.
                reservacion.getRooms().add(roomRequest);
            }

        } else {
            reservacion.setCheckIn(searchAvailability.getCheckInDate());
            reservacion.setCheckOut(searchAvailability.getCheckOutDate());
            for (int index = 0; index < criteriaResultList.size(); index++) {
                CriteriaResult criteriaResult = criteriaResultList.get(index);
                // Throws IndexOutOfBoundsException if the reservation has fewer rooms than there
                // are criteria.
                RoomRequest roomRequest = reservacion.getRooms().get(index);
                for (Room room : criteriaResult.getRoomList()) {
                    if (room.isSelected()) {
                        roomRequest.setAdults(room.getCriteria().getAdults());
                        roomRequest.setChildrenAges(room.getCriteria().getChildrenAges());
                        roomRequest.setRoomTypeId(room.getRoomTypeId());
                        roomRequest.setRoomName(room.getRoomName());
                        roomRequest.getOptionalServices().clear();
                        roomRequest.getOptionalServicesText().clear();

                        if (room.getServices() != null && !room.getServices().isEmpty()) {
                            for (Service service : room.getServices()) {
                                if (service.isSelected()) {
                                    roomRequest.getOptionalServices().add(service.getId());
                                    roomRequest.getOptionalServicesText().add(service.getName());
                                }
                            }
                        }

                        roomRequest.setMealPlanId(null);
                        roomRequest.setMealPlanName(null);
                        if (room.getMealPlans() != null && !room.getMealPlans().isEmpty()) {
                            for (MealPlan mealPlan : room.getMealPlans()) {
                                if (mealPlan.isSelected()) {
                                    roomRequest.setMealPlanId(mealPlan.getId());
                                    roomRequest.setMealPlanName(mealPlan.getCode());
                                    break;
                                }
                            }
                        }

                        break;
                    }
                }
            }
        }
        return reservacion;
    }

    /**
     * Stores the price for the payment screen and shows it with at least two decimals in the
     * default locale; in an English locale 150 shows as "150.00" followed by the hotel currency.
     */
    @Override
    public void onChangeGeneralPrice(double price) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMinimumFractionDigits(2);
        this.price = price;
        txtprice.setText(format.format(price) + " " + hotel.getCurrency());
    }

    @Override
    public void onSelectTermns(boolean ready) {
        readyToReserve = ready;
        if (ready) {
            reservarEnable.setVisibility(View.VISIBLE);
            reservarDisabled.setVisibility(View.GONE);
        } else {
            reservarEnable.setVisibility(View.GONE);
            reservarDisabled.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the payment screen
        if (requestCode == PagarActivity.REQUEST_PAGAR) {
            // Passes the payment result code on to whoever started this screen, then closes it.
            this.setResult(resultCode);
            this.finish();
        }
    }

    @Override
    public void onReservarHabitacionesSuccessful(ReservationResponse response) {

        if (fragmentDialogBuscandoHoteles != null)
            fragmentDialogBuscandoHoteles.dismissAllowingStateLoss();

        if (response != null && TextUtils.equals(response.getOperationMessage(), "OK")) {
            Intent i = new Intent(this, PagarActivity.class);

            // The payment request carries the server's reservation id and the hotel currency.
            Parcelable parcelableTPVRequest = Parcels.wrap(TPVInfoRequest.build(response.getId(), hotel.getCurrency()));
            Parcelable parcelableReservation = Parcels.wrap(reservacion);
            Parcelable parcelableHotel = Parcels.wrap(hotel);
            Parcelable parcelableReservationResponse = Parcels.wrap(response);

            i.putExtra("tpvinfo", parcelableTPVRequest);
            // Sends the last price reported by the room selector.
            i.putExtra("price", price);
            i.putExtra("reservacion", parcelableReservation);
            i.putExtra("hotel", parcelableHotel);
            i.putExtra("response", parcelableReservationResponse);

            // The request code matches the check in onActivityResult, which hands the payment
            // outcome back.
            this.startActivityForResult(i, PagarActivity.REQUEST_PAGAR);
        } else
            CookieBar.Build(ReservarHabitacionesActivity.this)
                    .setDuration(1000).setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.error).setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white).setLayoutGravity(Gravity.BOTTOM).show();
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
    public void onReservarHabitacionesFail() {
        if (fragmentDialogBuscandoHoteles != null)
            fragmentDialogBuscandoHoteles.dismissAllowingStateLoss();

        CookieBar.Build(ReservarHabitacionesActivity.this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.disponibilidad_reserva)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .setOnDismiss(new OnDismissCookieListener() {
                    @Override
                    public void onDismiss() {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onDismissDialogBuscando() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reservarHabitacionesActivityPresenter != null)
            reservarHabitacionesActivityPresenter.destroy();
    }


    @Override
    public void onReservarHabitacionesException(Exception e) {
        if (fragmentDialogBuscandoHoteles != null)
            fragmentDialogBuscandoHoteles.dismissAllowingStateLoss();
        CookieBar.Build(ReservarHabitacionesActivity.this)
                .setDuration(1000).setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error).setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white).setLayoutGravity(Gravity.BOTTOM)
                .setOnDismiss(new OnDismissCookieListener() {
                    @Override
                    public void onDismiss() {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }).show();

        L.e("reservations", e.toString());

        if (!(e instanceof SocketTimeoutException || e instanceof SSLHandshakeException))
            ReportFactory.buildReport("reservations", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
    }

    /**
     * Inner class that reads and writes the activity's fields. It keeps the three pages at fixed
     * positions (0 selector, 1 holder, 2 terms), and the button handlers rely on those positions.
     */
    public class SeccionesSelectorPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList = new ArrayList<>();

        public SeccionesSelectorPagerAdapter(FragmentManager fm) {
            super(fm);

            // Preselect the first room and its first meal plan for every criteria
            for (int position = 0; position < criteriaResultList.size(); position++) {
                CriteriaResult criteriaResult = criteriaResultList.get(position);

                for (final Room room : criteriaResult.getRoomList()) {
                    // Only the first room of each criteria and that room's first meal plan are
                    // marked; the breaks end both loops after one pass.
                    room.setSelected(true);
                    if (room.getMealPlans() != null) {
                        for (MealPlan mealPlan : room.getMealPlans()) {
                            mealPlan.setSelected(true);
                            break;
                        }
                    }
                    break;
                }
            }

            // Built after the preselection, so each RoomRequest starts with the first room and its
            // first meal plan already filled in.
            reservacion = transformCriteriaToReservacion(criteriaResultList, searchAvailability);

            FragmentSelectorHabitaciones fragmentSelectorHabitaciones = FragmentSelectorHabitaciones.newInstance(searchAvailability, criteriaResultList);
            fragmentSelectorHabitaciones.setChangeGeneralPrice(ReservarHabitacionesActivity.this);
            // Both fragments receive the same reservation object, so changes made on one page show
            // on the other.
            fragmentSelectorHabitaciones.setReservacion(reservacion);

            fragmentList.add(fragmentSelectorHabitaciones);

            FragmentTitular fragmentTitular = FragmentTitular.newInstance(reservacion);
            fragmentList.add(fragmentTitular);

            FragmentTerminosUso fragmentTerminosUso = FragmentTerminosUso.newInstance();
            // Acceptance changes reach onSelectTermns, which switches the reserve buttons.
            fragmentTerminosUso.setOnAcceptTermns(ReservarHabitacionesActivity.this);
            fragmentList.add(fragmentTerminosUso);
        }

        public List<Fragment> getFragmentList() {
            return fragmentList;
        }

        public void setFragmentList(List<Fragment> fragmentList) {
            this.fragmentList = fragmentList;
        }

        /**
         * Returns the stored instance instead of creating a new one, so repeated calls give the
         * same fragment.
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
