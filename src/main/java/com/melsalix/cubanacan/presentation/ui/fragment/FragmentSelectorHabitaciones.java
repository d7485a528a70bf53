/*
 * Hosts a tabbed, swipeable pager of room-characteristic pages, one per search result, and loads
 * the country list for those pages. Search data arrives as Parceler-wrapped arguments from
 * newInstance and is unwrapped in onCreateView, which also builds the pager adapter and starts the
 * country presenter. Price changes from the adapter pass through this fragment to an outside
 * listener, and countries loaded by the presenter are handed to the adapter. The reservation must
 * be set before the view is created, or the adapter never receives it.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.network.retrofit.repository.migration.CountryRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.model.search.CriteriaResult;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.presenter.ConfirmacionReservaFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.ConfirmacionReservaFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.adapter.PagerAdapterCaracteristicasHabitacion;
import com.melsalix.cubanacan.presentation.ui.widget.DeactivatableViewPager;
import com.melsalix.cubanacan.storage.repository.PaisesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.parceler.Parcels;

public class FragmentSelectorHabitaciones extends Fragment implements PagerAdapterCaracteristicasHabitacion.ChangeGeneralPrice, ConfirmacionReservaFragmentPresenter.View {

    private DeactivatableViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Despite the name, this is a ConfirmacionReservaFragmentPresenter, used here only to load
     * countries.
     */
    private ConfirmacionReservaFragmentPresenter paisesFragmentPresenter;
    private PagerAdapterCaracteristicasHabitacion pagerAdapterHabitacion;
    private SearchAvailability searchAvailability;
    private List<CriteriaResult> criteriaResultList;
    private List<Country> countries;
    /**
     * Given to the adapter only in onCreateView; setting it after the view exists does not reach
     * the adapter.
     */
    private Reservation reservacion;


    /**
     * The keys "search" and "list" must match the ones onCreateView unwraps; a fragment created
     * without this method has no arguments to read.
     */
    public static FragmentSelectorHabitaciones newInstance(SearchAvailability searchAvailability, List<CriteriaResult> list) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("search", Parcels.wrap(searchAvailability));
        bundle.putParcelable("list", Parcels.wrap(list));

        FragmentSelectorHabitaciones fragment = new FragmentSelectorHabitaciones();
        fragment.setArguments(bundle);

        return fragment;
    }

    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Only stores the list; unlike onLoadPaisesSuccessful, it does not pass the countries to the
     * adapter.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    /**
     * Requires onCreateView to have run, because the adapter is created there.
     */
    public boolean validateFields() {
        return pagerAdapterHabitacion.validate();
    }

    /**
     * Replaces the default no-op listener that price changes are forwarded to.
     */
    public void setChangeGeneralPrice(ChangeGeneralPrice changeGeneralPrice) {
        this.changeGeneralPrice = changeGeneralPrice;
    }

    public List<CriteriaResult> getCriteriaResultList() {
        return criteriaResultList;
    }

    public SearchAvailability getSearchAvailability() {
        return searchAvailability;
    }

    public void setSearchAvailability(SearchAvailability searchAvailability) {
        this.searchAvailability = searchAvailability;
    }

    public Reservation getReservacion() {
        return reservacion;
    }

    public void setReservacion(Reservation reservacion) {
        this.reservacion = reservacion;
    }

    @Override
    public void onLoadPaisesFail() {

    }

    @Override
    public void onLoadPaisesException(Exception exception) {
        L.e("countries", exception.toString());
        // Timeouts and SSL handshake failures are only logged; other exceptions are also reported
        // under "countries".
        if (exception instanceof SocketTimeoutException || exception instanceof SSLHandshakeException) {

        } else {
            ReportFactory.buildReport("countries", "\n MESSAGE: " + exception.getMessage() + "\n EXCEPTION: " + exception.toString());
        }
    }

    public interface ChangeGeneralPrice {
        void onChangeGeneralPrice(double generalPrice);
    }

    /**
     * The no-op default lets onChangeGeneralPrice forward price changes even when no listener has
     * been set.
     */
    private ChangeGeneralPrice changeGeneralPrice = new ChangeGeneralPrice() {
        @Override
        public void onChangeGeneralPrice(double generalPrice) {

        }
    };

    /**
     * Receives price changes from the pager adapter and passes them on to the outside listener.
     */
    @Override
    public void onChangeGeneralPrice(double generalPrice) {
        changeGeneralPrice.onChangeGeneralPrice(generalPrice);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        searchAvailability = Parcels.unwrap(getArguments().getParcelable("search"));

        criteriaResultList = Parcels.unwrap(getArguments().getParcelable("list"));

        View v = inflater.inflate(R.layout.fragment_selector_habitaciones, null);
        viewPager = v.findViewById(R.id.viewpager);
        viewPager.setCanScroll(true);
        // The offscreen limit equals the number of results, so every page stays alive; for
        // example, 3 results keep all 3 pages in memory while swiping.
        viewPager.setOffscreenPageLimit(criteriaResultList.size());

        pagerAdapterHabitacion = new PagerAdapterCaracteristicasHabitacion(getChildFragmentManager(),
                getContext(), criteriaResultList, searchAvailability, viewPager);
        pagerAdapterHabitacion.setChangeGeneralPrice(this);
        pagerAdapterHabitacion.setReservacion(reservacion);
        viewPager.setAdapter(pagerAdapterHabitacion);

        tabLayout = v.findViewById(R.id.tablayout);
        // Passing true makes the tabs rebuild whenever the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);

        // A view made again replaces the presenter; the one it replaces stops first.
        if (paisesFragmentPresenter != null) {
            paisesFragmentPresenter.destroy();
        }
        paisesFragmentPresenter = new ConfirmacionReservaFragmentPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new PaisesRepositoryStorageImpl(getActivity()),
                new CountryRepositoryCloudImpl(getActivity()));
        paisesFragmentPresenter.loadPaises();

        return v;
    }

    @Override
    public void onLoadPaisesSuccessful(List<Country> countries) {
        this.countries = countries;
        // Countries reach the pages only through this callback, after the adapter has been built
        // in onCreateView.
        pagerAdapterHabitacion.setCountries(countries);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (paisesFragmentPresenter != null) {
            paisesFragmentPresenter.destroy();
        }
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
}
