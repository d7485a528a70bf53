/*
 * Builds the hotel search screen. A BusquedaDisponibilidad view holds the search parameters, two
 * cards open pickers for a destination and a hotel, and two clear buttons reset those choices.
 * Picker results arrive in onActivityResult and are copied both into the visible labels and into
 * the view's SearchAvailability, so the search it runs uses them. When that view reports its
 * outcome, the fragment opens one hotel's page or a results list, or shows a bottom message for no
 * results or a timeout. An offers fragment is placed as a child.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.ui.activity.DestinosActivity;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.HotelesCercaActivity;
import com.melsalix.cubanacan.presentation.ui.activity.HotelesSearchResultActivity;
import com.melsalix.cubanacan.presentation.ui.customviews.BusquedaDisponibilidad;
import com.melsalix.cubanacan.util.Constants;

import java.util.List;

import org.aviran.cookiebar2.CookieBar;
import org.parceler.Parcels;

public class FragmentBuscar extends Fragment
        implements BusquedaDisponibilidad.OnResultBuscandoHoteles {

    /**
     * The search form. The destination and hotel choices made on this screen are written into its
     * SearchAvailability.
     */
    private BusquedaDisponibilidad parametrosBusqueda;
    private CardView buscarDestinos, buscarHoteles;
    private TextView destinos, hoteles;
    private ImageButton limpiarDestino, limpiarHoteles;

    /**
     * -1 means nothing is picked. It is also the default given to getIntExtra, so a missing id
     * extra reads as nothing picked.
     */
    private int idDestino = -1, idHotel = -1;
    /**
     * Sent to the hotel picker together with idDestino. It is null before any pick and an empty
     * string after clearing.
     */
    private String nombreDestino;

    public static FragmentBuscar newInstance() {

        return new FragmentBuscar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_buscar, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle bundle) {
        super.onViewCreated(v, bundle);

        parametrosBusqueda = v.findViewById(R.id.parametros);
        buscarDestinos = v.findViewById(R.id.buscarDestinos);
        buscarHoteles = v.findViewById(R.id.buscarHoteles);
        destinos = v.findViewById(R.id.destinos);
        hoteles = v.findViewById(R.id.hoteles);
        limpiarDestino = v.findViewById(R.id.limpiarDestino);
        limpiarHoteles = v.findViewById(R.id.limpiarHoteles);

        // init runs only after every view above has been looked up, since its listeners use all of
        // them.
        init();
    }

    private void init() {
        // The search object is set up before any listener can call getSearchAvailability on it.
        parametrosBusqueda.setUpSearchAvailability();
        parametrosBusqueda.setOnResultBuscandoHoteles(this);

        buscarDestinos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent destinosIntent = new Intent(getActivity(), DestinosActivity.class);

                // 24 is the request code that onActivityResult matches for a destination result.
                startActivityForResult(destinosIntent, 24);
            }
        });

        buscarHoteles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotel picker with request code 23. The current destination id is
                // passed along, or -1 when none is picked.
                Intent hotelesCercaIntent = new Intent(getActivity(), HotelesCercaActivity.class);

                hotelesCercaIntent.putExtra("id_destino", idDestino);
                hotelesCercaIntent.putExtra("nombre_destino", nombreDestino);
                startActivityForResult(hotelesCercaIntent, 23);
            }
        });

        // Clearing the destination also clears the hotel, because a hotel result always sets both.
        // The fields go back to -1, while the search's location and hotel id are set to null.
        limpiarDestino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limpiar destino
                idDestino = -1;
                nombreDestino = "";
                destinos.setText("");
                limpiarDestino.setVisibility(View.GONE);

                // Limpiar hotel
                idHotel = -1;
                hoteles.setText("");
                limpiarHoteles.setVisibility(View.GONE);

                parametrosBusqueda.getSearchAvailability().setLocation(null);
                parametrosBusqueda.getSearchAvailability().setHotelId(null);
            }
        });

        // Clears only the hotel. The destination stays in both the label and the search.
        limpiarHoteles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limpiar hotel
                idHotel = -1;
                hoteles.setText("");
                limpiarHoteles.setVisibility(View.GONE);

                parametrosBusqueda.getSearchAvailability().setHotelId(null);
            }
        });

        // replace, rather than add, leaves a single offers fragment in the container each time
        // init runs.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.ofertas, FragmentOfertasEspeciales.newInstance()).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK such as the user backing out,
        // leaves all choices unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        // 24: destination picked, 23: hotel picked
        if (requestCode == 24 &&
                resultCode == Activity.RESULT_OK) {
            // Only a different destination changes anything. For example, with idDestino 5 and a
            // hotel picked, picking 5 again keeps the hotel, while picking 7 sets the location to
            // 7 and clears the hotel.
            if (idDestino != data.getIntExtra("id", -1)) {
                limpiarDestino.setVisibility(View.VISIBLE);
                idDestino = data.getIntExtra("id", -1);
                nombreDestino = data.getStringExtra("nombre");
                destinos.setText(nombreDestino);

                // Limpiar hotel
                hoteles.setText("");
                idHotel = -1;
                limpiarHoteles.setVisibility(View.GONE);

                parametrosBusqueda.getSearchAvailability().setLocation(idDestino);
                parametrosBusqueda.getSearchAvailability().setHotelId(null);
            }
        } else if (requestCode == 23 &&
                resultCode == Activity.RESULT_OK) {
            // Seteo el nombre de destino solo por si ha cambiado con respecto al anterior
            nombreDestino = data.getStringExtra("nombre_destino");
            destinos.setText(nombreDestino);

            // A hotel result carries both the hotel and its destination, so both labels, both
            // clear buttons and both search fields are overwritten.
            hoteles.setText(data.getStringExtra("nombre"));
            limpiarDestino.setVisibility(View.VISIBLE);
            limpiarHoteles.setVisibility(View.VISIBLE);

            // Both ids go into the search as picked. Unlike the clear buttons, this path never
            // writes null.
            idDestino = data.getIntExtra("id_destino", -1);
            idHotel = data.getIntExtra("id", -1);

            parametrosBusqueda.getSearchAvailability().setLocation(idDestino);
            parametrosBusqueda.getSearchAvailability().setHotelId(idHotel);
        }
    }

    @Override
    public void onResultBuscandoHoteles(List<Hotel> hoteles, SearchAvailability searchAvailability) {
        // Results that arrive once the fragment is no longer added to its activity (removed,
        // detached or its activity gone) are dropped, so nothing is started or shown from it.
        if (isAdded()) {
            // A null or empty list shows the same message as onNoResultBuscandoHoteles.
            if (hoteles != null && hoteles.size() > 0) {
                // A hotel id that is non-null and non-zero opens the first hotel's page directly,
                // while null or 0 opens the list. For example, hotelId 12 goes to HotelActivity
                // and hotelId 0 goes to HotelesSearchResultActivity.
                if (searchAvailability.getHotelId() != null &&
                        searchAvailability.getHotelId() != 0) {
                    Hotel hotel = hoteles.get(0);
                    Intent hotelIntent = new Intent(getContext(), HotelActivity.class);
                    hotelIntent.putExtra("id", hotel.getId());

                    // Parcels.wrap turns the model objects into Parcelables so they can be put
                    // into the Intent as extras.
                    Parcelable searchParcel = Parcels.wrap(searchAvailability);

                    hotelIntent.putExtra("hotel", Parcels.wrap(hotel));
                    hotelIntent.putExtra("search", searchParcel);
                    // url_image is added only when the hotel has at least one image, and it holds
                    // the first image's key.
                    if (!hotel.getImages().isEmpty()) {
                        hotelIntent.putExtra("url_image", hotel.getImages().get(0).getKey());
                    }
                    startActivity(hotelIntent);
                } else {
                    Parcelable listParcelable = Parcels.wrap(hoteles);
                    Parcelable searchParcel = Parcels.wrap(searchAvailability);
                    Intent searchResultActivity = new Intent(getContext(), HotelesSearchResultActivity.class);

                    searchResultActivity.putExtra("list", listParcelable);
                    searchResultActivity.putExtra("search", searchParcel);

                    startActivity(searchResultActivity);
                }
            } else {
                CookieBar.Build(getActivity())
                        .setDuration(Constants.COOKIE_DURATION_MIN)
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage(R.string.search_hotels_error)
                        .setBackgroundColor(R.color.colorInfoToast)
                        .setTitleColor(R.color.white)
                        .setLayoutGravity(Gravity.BOTTOM)
                        .show();
            }
        }

    }

    @Override
    public void onNoResultBuscandoHoteles() {
        // Same isAdded guard as the result callback, so no CookieBar is built once the fragment is
        // no longer added to its activity.
        if (isAdded()) {
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.search_hotels_error)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }
    }

    @Override
    public void onTimeOutException() {
        // Shows the timeout message under the same guard. Unlike the terms screen's error path,
        // nothing is finished on dismiss.
        if (isAdded()) {
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.time_out_info)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }
    }
}
