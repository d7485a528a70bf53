/*
 * Pages one fragment per room of a SearchAvailability for editing adults and children's ages, and
 * writes every edit straight back into that object's Room entries. The caller therefore sees the
 * changes without reading the fragments. The fragments are built once, in the constructor, from
 * the rooms present at that time.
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
import com.melsalix.cubanacan.presentation.model.search.Room;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentDetailHabitacion;

import java.util.ArrayList;

public class PagerAdapterHabitacion extends FragmentStatePagerAdapter implements FragmentDetailHabitacion.CantAdultosChangeListener, FragmentDetailHabitacion.EdadNinosChangeListener {
    private Context context;
    private SearchAvailability searchAvailability;
    private ArrayList<FragmentDetailHabitacion> detailFragmentHabitacions;

    public PagerAdapterHabitacion(FragmentManager fragmentManager, Context context, SearchAvailability searchAvailability) {
        super(fragmentManager);
        this.context = context;
        this.searchAvailability = searchAvailability;

        llenarLista();
    }

    private void llenarLista() {
        detailFragmentHabitacions = new ArrayList<>();
        FragmentDetailHabitacion fragment;
        for (int i = 0; i < searchAvailability.getRooms().size(); i++) {
            Room room = searchAvailability.getRooms().get(i);
            // The index i passed to the fragment is what it sends back as room, so it must keep
            // matching the order of getRooms.
            fragment = FragmentDetailHabitacion.newInstance(i, room.getAdults(), room.getChildrenAges());
            fragment.setCantAdultosChangeListener(this);
            fragment.setEdadNinosChangeListener(this);

            detailFragmentHabitacions.add(fragment);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // getItem returns these stored instances, so a page shown again gets the same fragment
        // object.
        detailFragmentHabitacions.get(position).onDestroy();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return detailFragmentHabitacions.get(position);
    }

    @Override
    public int getCount() {
        return detailFragmentHabitacions.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return (String.format(context.getString(R.string.numero_habitacion), String.valueOf(position + 1)));
    }

    @Override
    public void onChangeCant(int room, int cant) {
        searchAvailability.getRooms().get(room).setAdults(cant);
    }

    @Override
    public void onChangeCant(int room, ArrayList<Integer> edades) {
        searchAvailability.getRooms().get(room).setChildrenAges(edades);
    }
}
