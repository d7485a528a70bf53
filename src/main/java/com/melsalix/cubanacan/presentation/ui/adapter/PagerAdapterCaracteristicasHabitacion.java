/*
 * Pages one room-details fragment per CriteriaResult, keeps a price per room, and reports their
 * sum to a ChangeGeneralPrice listener. The fragments and the price array are built only by
 * setReservacion. That call must therefore come before the pager reads getCount or getItem, and
 * before setCountries, which pushes the country list to every fragment. Fragments report price
 * changes through onChangePriceRoom with their index, and validate walks them in order.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.model.search.CriteriaResult;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentCaracteristicasHabitacion;
import com.melsalix.cubanacan.presentation.ui.widget.DeactivatableViewPager;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapterCaracteristicasHabitacion extends FragmentStatePagerAdapter implements FragmentCaracteristicasHabitacion.ChangePriceRoom {
    private Context context;
    private List<CriteriaResult> criteriaResultList;
    private List<FragmentCaracteristicasHabitacion> fragmentCaracteristicasHabitacions;
    private SearchAvailability searchAvailability;
    private Reservation reservacion;
    private List<Country> countries;
    private DeactivatableViewPager viewPager;

    /**
     * A no-op default, so price changes reported before setChangeGeneralPrice is called need no
     * null check.
     */
    private ChangeGeneralPrice changeGeneralPrice = new ChangeGeneralPrice() {
        @Override
        public void onChangeGeneralPrice(double price) {

        }
    };
    /**
     * One total per room, indexed like criteriaResultList; each slot starts at 0 until its
     * fragment reports a price.
     */
    private double[] prices;


    public PagerAdapterCaracteristicasHabitacion(FragmentManager fragmentManager, Context context, List<CriteriaResult> criteriaResultList, SearchAvailability searchAvailability, DeactivatableViewPager viewPager) {
        super(fragmentManager);
        this.context = context;
        this.criteriaResultList = criteriaResultList;
        this.searchAvailability = searchAvailability;
        this.viewPager = viewPager;
    }

    public Reservation getReservacion() {
        return reservacion;
    }

    public void setReservacion(Reservation reservacion) {
        this.reservacion = reservacion;

        llenarLista();
    }

    public List<Country> getCountries() {
        return countries;
    }
    public void setCountries(List<Country> countries) {
        this.countries = countries;

        for (FragmentCaracteristicasHabitacion fch:fragmentCaracteristicasHabitacions) {
            fch.setCountries(this.countries);
        }
    }

    public ChangeGeneralPrice getChangeGeneralPrice() {
        return changeGeneralPrice;
    }

    public void setChangeGeneralPrice(ChangeGeneralPrice changeGeneralPrice) {
        this.changeGeneralPrice = changeGeneralPrice;
    }

    /**
     * Rebuilds the list on each call, so a new reservation replaces every fragment and resets all
     * prices to 0. Each fragment gets its index, which later comes back as the position in
     * onChangePriceRoom.
     */
    private void llenarLista() {
        fragmentCaracteristicasHabitacions = new ArrayList<>();
        prices = new double[criteriaResultList.size()];
        FragmentCaracteristicasHabitacion fragment;
        for (int i = 0; i < criteriaResultList.size(); i++) {
            fragment = FragmentCaracteristicasHabitacion.newInstance(i, criteriaResultList.get(i));
            fragment.setChangePriceRoom(this);
            fragment.setReservacion(reservacion);
            fragmentCaracteristicasHabitacions.add(fragment);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // getItem hands out these cached instances rather than new ones, so the same fragment
        // objects are reused whenever a page comes back.
        fragmentCaracteristicasHabitacions.get(position).onDestroy();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentCaracteristicasHabitacions.get(position);
    }

    @Override
    public int getCount() {
        return fragmentCaracteristicasHabitacions.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are one-based: page 0 fills numero_habitacion with 1.
        return (String.format(context.getString(R.string.numero_habitacion), String.valueOf(position + 1)));
    }

    /**
     * Stops at the first invalid page and moves the pager there. If pages 1 and 2 both fail, the
     * pager moves to page 1 and returns false without checking page 2.
     */
    public boolean validate() {
        for (int i = 0; i < fragmentCaracteristicasHabitacions.size(); i++) {
            if (!fragmentCaracteristicasHabitacions.get(i).validate()) {
                viewPager.setCurrentItem(i);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onChangePriceRoom(int position, double price) {
        // The total is summed again from every slot, so with prices {100, 0, 50} and room 1
        // reporting 80, the listener receives 230.
        prices[position] = price;

        double total = 0;
        for (double p:prices) {
            total += p;
        }

        changeGeneralPrice.onChangeGeneralPrice(total);
    }

    public interface ChangeGeneralPrice {
        void onChangeGeneralPrice(double price);
    }
}
