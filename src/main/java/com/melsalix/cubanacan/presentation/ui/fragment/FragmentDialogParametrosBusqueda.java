/*
 * Shows a dialog where the user picks how many rooms to search for (1 to 5) and edits each room on
 * a tabbed pager. It works directly on the SearchAvailability handed in through show or the
 * setter. The room selector reports each new count to onChangeValue, which grows or trims the room
 * list and rebuilds the pager around the same object. Clear resets the search and the selector.
 * Accept notifies the listener and then dismisses, and onDismiss notifies it again, so every close
 * reports the current search and an Accept tap reports it twice.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.presentation.model.search.Room;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.ui.adapter.PagerAdapterHabitacion;
import com.melsalix.cubanacan.presentation.ui.customviews.SelectorText;
import com.melsalix.cubanacan.presentation.ui.widget.DeactivatableViewPager;

public class FragmentDialogParametrosBusqueda extends DialogFragment implements SelectorText.OnChangeValue {

    private SelectorText selectorHabitaciones;
    private DeactivatableViewPager viewPager;
    private Button aceptar;
    private Button limpiar;
    private PagerAdapterHabitacion pagerAdapterHabitacion;
    /**
     * The search being edited. The same instance is handed to every new pager adapter and to the
     * listener.
     */
    private SearchAvailability searchAvailability;

    public SearchAvailability getSearchAvailability() {
        return searchAvailability;
    }

    public void setSearchAvailability(SearchAvailability searchAvailability) {
        this.searchAvailability = searchAvailability;
    }

    @Override
    public void onChangeValue(int value) {
        // Example: with 2 rooms and value 4, two freshly initialised rooms are appended. With
        // value 1, rooms are removed from the end until one remains, so the first rooms keep their
        // entries. An equal value falls into the else branch and removes nothing.
        if(value> searchAvailability.getRooms().size()){
            while (searchAvailability.getRooms().size()<value){
                Room room=new Room();
                searchAvailability.getRooms().add(room.initialice());
            }
        }else {
            while (searchAvailability.getRooms().size()>value){
                searchAvailability.getRooms().remove(searchAvailability.getRooms().size()-1);
            }
        }
        // The adapter is replaced rather than notified, so the page index is read first and
        // restored afterwards to keep the user on the same tab.
        int currentItem=viewPager.getCurrentItem();
        pagerAdapterHabitacion = new PagerAdapterHabitacion(getChildFragmentManager(), getContext(), searchAvailability);
        viewPager.setAdapter(pagerAdapterHabitacion);
        viewPager.setCurrentItem(currentItem, true);
    }

    public interface SelectorHabitacionesChangeListener{
        void onChangeSelectorHabitaciones(SearchAvailability searchAvailability);
    }

    public SelectorHabitacionesChangeListener getSelectorHabitacionesChangeListener() {
        return selectorHabitacionesChangeListener;
    }

    public void setSelectorHabitacionesChangeListener(SelectorHabitacionesChangeListener selectorHabitacionesChangeListener) {
        this.selectorHabitacionesChangeListener = selectorHabitacionesChangeListener;
    }

    /**
     * Stays null unless a caller sets it, and both places that notify it check for null first.
     */
    private SelectorHabitacionesChangeListener selectorHabitacionesChangeListener;
    private TabLayout tabLayout;

    public FragmentDialogParametrosBusqueda() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A copy the system restores after a recreation has neither the search nor the listener
        // of the screen that opened it, so it closes at once.
        if (searchAvailability == null) {
            dismissAllowingStateLoss();
            return null;
        }
        // Inflate the layout for this fragment
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_parametros_busqueda, null);
        selectorHabitaciones = view.findViewById(R.id.selectorHabitaciones);
        // The selector is bounded to 1..5 rooms and starts at the size of the room list passed in.
        selectorHabitaciones.setMinValue(1);
        selectorHabitaciones.setMaxValue(5);
        selectorHabitaciones.setValue(searchAvailability.getRooms().size());
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setCanScroll(true);
        // Keeps as many neighbouring pages alive as the cant_hab array has entries, so room pages
        // are kept rather than recreated while swiping.
        viewPager.setOffscreenPageLimit(getResources().getStringArray(R.array.cant_hab).length);
        aceptar = view.findViewById(R.id.aceptar);
        limpiar = view.findViewById(R.id.limpiar);

        pagerAdapterHabitacion = new PagerAdapterHabitacion(getChildFragmentManager(), getContext(), searchAvailability);
        viewPager.setAdapter(pagerAdapterHabitacion);
        tabLayout= view.findViewById(R.id.tablayout);
        // The tabs mirror the pager's pages, and the true flag makes them refresh when the
        // adapter's content changes.
        tabLayout.setupWithViewPager(viewPager, true);
        setUp();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (selectorHabitacionesChangeListener != null){
            // onDismiss runs for every way the dialog closes, including dismiss() from Accept.
            selectorHabitacionesChangeListener.onChangeSelectorHabitaciones(searchAvailability);
        }
    }

    private void setUp() {

        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectorHabitacionesChangeListener != null) {
                    selectorHabitacionesChangeListener.onChangeSelectorHabitaciones(searchAvailability);
                }

                dismiss();
            }
        });
        limpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAvailability.initialice();
                // Rebuilds the pager on the reset search and puts the selector back to one room.
                pagerAdapterHabitacion = new PagerAdapterHabitacion(getChildFragmentManager(), getContext(), searchAvailability);
                viewPager.setAdapter(pagerAdapterHabitacion);
                selectorHabitaciones.setValue(1);
            }
        });
        // Registered after the initial setValue in onCreateView, so that value cannot reach
        // onChangeValue through this registration before the pager exists.
        selectorHabitaciones.setOnChangeValue(this);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void show(FragmentManager manager, String tag, SearchAvailability searchAvailability) {
        // super.show commits the fragment transaction asynchronously, so the search assigned right
        // after is in place before onCreateView reads it.
        super.show(manager, tag);
        this.searchAvailability = searchAvailability;
    }
}
