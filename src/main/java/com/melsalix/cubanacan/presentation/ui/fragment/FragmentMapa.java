/*
 * Shows hotels as markers on a Google map, either the whole list with a search box or a single
 * hotel chosen by an "idHotel" argument. Once the view exists, it checks Play services, asks the
 * presenter to load data, and requests the map asynchronously. The map and the data can arrive in
 * either order, so both onMapReady and the load callbacks call initMarkers, and they do so only
 * once googleMap and hotelList are both set. initMarkers builds parallel collections from
 * hotelList, which the search box, the info window adapter and the click handlers then read. The
 * first draw fits the camera to the markers, and tapping an info window opens the hotel screen in
 * list mode or closes the host activity in single-hotel mode.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.MapaFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.MapaFragmentPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.AdapterInfoWindowsMap;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.Constants;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;

/**
 * Fragmento Mapa.
 * <p>
 * Es el encargado de mostrar los hoteles en el Mapa
 * </p>
 *
 */

public class FragmentMapa extends Fragment implements MapaFragmentPresenter.View, OnMapReadyCallback,
        GoogleMap.OnMapLoadedCallback, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnInfoWindowLongClickListener, GoogleMap.OnCameraChangeListener {

    /**
     * Latest hotels from the presenter. It stays null until the first non-empty list or single
     * hotel arrives, and each later load replaces it rather than merging.
     */
    private List<Hotel> hotelList;
    /**
     * Names of the hotels that got a marker, in marker order. Index i here matches index i in
     * markersList, which the search selection relies on.
     */
    private List<String> nameHoteles;
    private MapView mapView;
    /**
     * Set by the first initMarkers call; after that, only the redraw branch can run, and only once
     * firstTime is false.
     */
    private boolean isInitMarkers;
    private CardView cardSearch;
    /**
     * Marker by hotel name; a repeated name replaces the earlier entry.
     */
    private Hashtable<String, Marker> markers;
    /**
     * True once the camera has been fitted to the markers; init resets it so the next draw fits
     * again.
     */
    private boolean isZoomOk;
    /**
     * Hotel by marker id, read by the info window adapter and by both info window click handlers.
     */
    private Hashtable<String, Hotel> markersData;
    private AutoCompleteTextView hotelesAutoComplete;
    private ImageButton clearText;

    private MapaFragmentPresenter mapaFragmentPresenter;
    /**
     * -1 means list mode; any other value is the hotel shown alone, taken from the "idHotel"
     * argument.
     */
    private int idHotel;
    /**
     * Stays true until the first hotel list result is handled, which keeps initMarkers from
     * redrawing before then.
     */
    private boolean firstTime;
    private GoogleMap googleMap;
    /**
     * Request code for the Play services error dialog; onActivityResult runs the check again when
     * that dialog returns.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Markers in creation order; zoomMap fits the camera to these.
     */
    private List<Marker> markersList;

    public static FragmentMapa newInstance() {
        return new FragmentMapa();
    }

    /**
     * Stores the id under "idHotel", the key init checks to switch to single-hotel mode with the
     * search card hidden.
     */
    public static FragmentMapa newInstance(int id) {
        Bundle args = new Bundle();

        args.putInt("idHotel", id);

        FragmentMapa fragment = new FragmentMapa();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mapa, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reset before init reads the arguments, so a fragment without the argument stays in list
        // mode.
        idHotel = -1;

        // The presenter must exist before checkAndInit, because init calls it to start loading.
        mapaFragmentPresenter = new MapaFragmentPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(),
                this, new HotelesRepositoryStorageImpl(getContext()), new HotelesRepositoryCloudImpl(getContext()));

        isInitMarkers = false;
        firstTime = true;

        super.onViewCreated(view, savedInstanceState);
        //Inicializar el google estlaites api
        mapView = view.findViewById(R.id.mapView);
        cardSearch = view.findViewById(R.id.cardSearch);
        hotelesAutoComplete = view.findViewById(R.id.hoteles);

        // The MapView needs onCreate with the saved state before init calls getMapAsync.
        mapView.onCreate(savedInstanceState);

        clearText = view.findViewById(R.id.clearText);
        // Clearing the text also hides the button; the text watcher set in initMarkers shows it
        // again once text is typed.
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotelesAutoComplete.setText("");
                clearText.setVisibility(View.GONE);
            }
        });

        checkAndInit();
    }

    /**
     * When Play services is unavailable, the map is hidden and nothing is loaded; onActivityResult
     * may call this again after the user resolves the problem.
     */
    private void checkAndInit() {
        if (checkPlayServices()) {
            init();
        } else {
            mapView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for SUCCESS. For an error the user can fix, it also shows the system
     * dialog under PLAY_SERVICES_RESOLUTION_REQUEST but still returns false, so the map stays
     * hidden until that dialog's result triggers another check.
     */
    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(),
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes, such as 26 from the hotel screen, are only passed on to super.
        if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
            checkAndInit();
        }
    }

    private void init() {
        isZoomOk = false;
        mapView.onResume();
        try {
            // If initialization does not return SUCCESS, no data is requested and the search card
            // is hidden, yet the map is still requested below; an exception is only printed and
            // also falls through to getMapAsync.
            int result = MapsInitializer.initialize(getContext());
            if (result == ConnectionResult.SUCCESS) {
                if (getArguments() != null && getArguments().containsKey("idHotel")) {
                    idHotel = getArguments().getInt("idHotel");

                    mapaFragmentPresenter.loadHotel(idHotel);

                    cardSearch.setVisibility(View.GONE);
                } else {
                    mapaFragmentPresenter.loadHoteles();

                    cardSearch.setVisibility(View.VISIBLE);
                }
            } else {
                cardSearch.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // onMapReady runs later, and by then the data may already have arrived or may still be
        // loading.
        mapView.getMapAsync(this);
    }

    /**
     * Places a marker for each hotel that has both coordinates and rebuilds the lookup
     * collections: the first call fills them from scratch, and later calls clear the map and
     * rebuild, but only once firstTime is false. For example, three hotels where one has a null
     * latitude give two markers, two names and two map entries.
     */
    private void initMarkers() {
        if (!isInitMarkers) {
            isInitMarkers = true;
            markersData = new Hashtable<>();
            nameHoteles = new ArrayList<>();
            markers = new Hashtable<>();
            markersList = new ArrayList<>();

            //Colocar todos los hoteles
            if (hotelList.size() > 1) {
                // With more than one hotel the search box is wired up; with exactly one, only its
                // marker and info window adapter are set, and an empty list adds nothing.
                for (int i = 0; i < hotelList.size(); i++) {
                    Hotel hotel = hotelList.get(i);

                    if (hotel.getLatitude() != null && hotel.getLongitude() != null) {
                        Marker marker = googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(hotel.getLatitude(), hotel.getLongitude()))
                                .title(hotel.getName())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_icon)));

                        // The marker id is kept on the hotel so the success callbacks can carry it
                        // over to the next list.
                        hotel.setMarkerId(marker.getId());

                        markersList.add(marker);

                        markersData.put(marker.getId(), hotel);
                        markers.put(hotel.getName(), marker);
                        nameHoteles.add(hotel.getName());
                    }
                }

                // Set after the loop so the adapter sees the hotel for every marker.
                googleMap.setInfoWindowAdapter(new AdapterInfoWindowsMap(getContext(), markersData));

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, nameHoteles);
                hotelesAutoComplete.setAdapter(adapter);
                // Suggestions appear after the first typed character.
                hotelesAutoComplete.setThreshold(1);
                hotelesAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        String selection = (String) adapterView.getItemAtPosition(position);
                        // indexOf finds the first matching name, so with repeated names the first
                        // such marker is used.
                        int pos = nameHoteles.indexOf(selection);

                        if (pos != -1) {
                            // nameHoteles and markersList are filled in parallel
                            LatLng markerPosition = markersList.get(pos).getPosition();

                            // Centers on the chosen hotel at zoom level 15.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 15));
                        }
                    }
                });

                hotelesAutoComplete.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Shows the clear button whenever the box holds any text.
                        if (TextUtils.isEmpty(charSequence.toString())) {
                            clearText.setVisibility(View.GONE);

                        } else {
                            clearText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            } else if (hotelList.size() > 0) {
                Hotel hotel = hotelList.get(0);

                // A single hotel without coordinates leaves markersList empty, so zoomMap does
                // nothing and isZoomOk stays false.
                if (hotel.getLatitude() != null && hotel.getLongitude() != null) {
                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(hotel.getLatitude(), hotel.getLongitude()))
                            .title(hotel.getName())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_icon)));

                    hotel.setMarkerId(marker.getId());

                    markersList.add(marker);

                    markersData.put(marker.getId(), hotel);
                    markers.put(hotel.getName(), marker);
                    nameHoteles.add(hotel.getName());

                    googleMap.setInfoWindowAdapter(new AdapterInfoWindowsMap(getContext(), markersData));
                }
            }
        } else if (!firstTime) {
            // Removes every old marker before rebuilding, so ids from the earlier draw no longer
            // match any marker on the map.
            googleMap.clear();

            markersData = new Hashtable<>();
            nameHoteles = new ArrayList<>();
            markers = new Hashtable<>();
            markersList = new ArrayList<>();

            //Colocar todos los hoteles
            if (hotelList.size() > 1) {
                // Same placement as the first-call branch, applied to the new list.
                for (int i = 0; i < hotelList.size(); i++) {
                    Hotel hotel = hotelList.get(i);

                    if (hotel.getLatitude() != null && hotel.getLongitude() != null) {
                        Marker marker = googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(hotel.getLatitude(), hotel.getLongitude()))
                                .title(hotel.getName())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_icon)));

                        hotel.setMarkerId(marker.getId());

                        markersList.add(marker);

                        markersData.put(marker.getId(), hotel);
                        markers.put(hotel.getName(), marker);
                        nameHoteles.add(hotel.getName());
                    }
                }
                googleMap.setInfoWindowAdapter(new AdapterInfoWindowsMap(getContext(), markersData));

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, nameHoteles);
                hotelesAutoComplete.setAdapter(adapter);
                hotelesAutoComplete.setThreshold(1);
                hotelesAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        String selection = (String) adapterView.getItemAtPosition(position);
                        int pos = nameHoteles.indexOf(selection);

                        if (pos != -1) {
                            // nameHoteles and markersList are filled in parallel
                            LatLng markerPosition = markersList.get(pos).getPosition();

                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 15));
                        }
                    }
                });

                hotelesAutoComplete.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (TextUtils.isEmpty(charSequence.toString())) {
                            clearText.setVisibility(View.GONE);
                        } else {
                            clearText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            } else if (hotelList.size() > 0) {
                Hotel hotel = hotelList.get(0);

                if (hotel.getLatitude() != null && hotel.getLongitude() != null) {
                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(hotel.getLatitude(), hotel.getLongitude()))
                            .title(hotel.getName())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_icon)));

                    hotel.setMarkerId(marker.getId());

                    markersList.add(marker);

                    markersData.put(marker.getId(), hotel);
                    markers.put(hotel.getName(), marker);
                    nameHoteles.add(hotel.getName());

                    googleMap.setInfoWindowAdapter(new AdapterInfoWindowsMap(getContext(), markersData));
                }
            }
        }

        // Fitting runs on the first draw that has markers, then stops until init resets isZoomOk,
        // so later redraws keep the user's camera.
        if (!isZoomOk) {
            zoomMap();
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
        // Only logs; presenter errors are not shown to the user here.
        L.e(e.toString());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        FragmentMapa.this.googleMap = googleMap;
        // Rotation gestures are turned off, so the map cannot be rotated by touch.
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        //Clicks
        this.googleMap.setOnMapLoadedCallback(this);

        this.googleMap.setOnInfoWindowLongClickListener(this);
        this.googleMap.setOnInfoWindowClickListener(this);
        this.googleMap.setOnCameraChangeListener(this);

        //Inicializar marcadores
        if (hotelList != null) {
            // Draws now only if data has already arrived; otherwise a load callback draws once it
            // does.
            initMarkers();
        }
    }

    /**
     * With two or more markers, all are fitted into bounds with 100 pixels of padding; with one,
     * the camera centers on it at zoom 15; with none, the camera is left as is.
     */
    private void zoomMap() {
        if (markersList.size() > 1) {
            boolean centro = false;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Marker marker : markersList) {
                if (marker != null) {
                    builder.include(marker.getPosition());

                    centro = true;

                }
            }

            if (centro) {
                isZoomOk = true;
                LatLngBounds bounds = builder.build();

                try {
                    // Any exception here is ignored, and because isZoomOk was already set, the fit
                    // is not tried again.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                } catch (Exception ex) {

                }
            }
        } else if (markersList.size() == 1) {
            isZoomOk = true;

            LatLng markerPosition = markersList.get(0).getPosition();

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 15));
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // In list mode, opens HotelActivity with the hotel id and, if the hotel has images, the
        // key of the first one; in single-hotel mode, closes the host activity instead.
        if (idHotel == -1) {
            // Markers with no entry in markersData are ignored.
            if (marker.getId() != null && markersData.containsKey(marker.getId())) {
                Hotel hotel = markersData.get(marker.getId());

                Intent intent = new Intent(getContext(), HotelActivity.class);
                intent.putExtra("id", hotel.getId());
                if (!hotel.getImages().isEmpty()) {
                    intent.putExtra("url_image", hotel.getImages().get(0).getKey());
                }
                // Request code 26 is not handled by onActivityResult here.
                startActivityForResult(intent, 26);
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forwarded so the MapView follows the fragment's lifecycle; onPause, onDestroy and
        // onLowMemory do the same.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView and the presenter go first, then the collections are emptied and the map is
        // released.
        mapView.onDestroy();

        if (mapaFragmentPresenter != null) {
            mapaFragmentPresenter.destroy();
        }

        if (hotelList != null) {
            // clear empties the list object itself, which is the one the presenter handed over.
            hotelList.clear();
        }

        if (nameHoteles != null) {
            nameHoteles.clear();
        }

        if (markersData != null) {
            markersData.clear();
        }

        if (markers != null) {
            markers.clear();
        }

        if (googleMap != null) {
            googleMap.setInfoWindowAdapter(null);
            googleMap.clear();
            // With googleMap null, the load callbacks skip initMarkers from here on.
            googleMap = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mapView.onLowMemory();
    }

    @Override
    public void onInfoWindowLongClick(Marker marker) {
        // Behaves exactly like the short click handler.
        if (idHotel == -1) {
            if (marker.getId() != null && markersData.containsKey(marker.getId())) {
                Hotel hotel = markersData.get(marker.getId());

                Intent intent = new Intent(getContext(), HotelActivity.class);
                intent.putExtra("id", hotel.getId());
                if (!hotel.getImages().isEmpty()) {
                    intent.putExtra("url_image", hotel.getImages().get(0).getKey());
                }
                startActivityForResult(intent, 26);
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onLoadHotelesSuccessful(List<Hotel> hoteles) {
        // An empty result keeps the current list. Each new hotel equal to one in the old list
        // takes that hotel's marker id, matched through indexOf and so through Hotel.equals.
        if (!hoteles.isEmpty()) {
            if (hotelList != null) {
                List<Hotel> oldList = hotelList;
                hotelList = hoteles;
                for (Hotel item : hotelList) {
                    int indexOf = oldList.indexOf(item);
                    if (indexOf != -1) {
                        item.setMarkerId(oldList.get(indexOf).getMarkerId());
                    }
                }
            } else {
                hotelList = hoteles;
            }
        }

        // An empty first result leaves no list to draw.
        if (googleMap != null && hotelList != null) {
            initMarkers();
        }

        // Set after drawing, so the first list goes through the first-call branch and any later
        // one through the redraw branch.
        firstTime = false;
    }

    @Override
    public void onLoadHotelesException(Exception e) {
        L.e("hotels", e.toString());

        // Timeouts and SSL handshake failures are only logged; any other exception is also sent as
        // a report tagged "hotels".
        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            String message = "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString();

            ReportFactory.buildReport("hotels", message);
        }
    }

    @Override
    public void onLoadHotelSuccessful(Hotel hotel) {
        // Replaces the list with a one-element list and carries over the marker id as above.
        // firstTime is not changed here, so in single-hotel mode, results after the first draw do
        // not redraw the markers.
        if (hotel != null) {
            if (hotelList != null) {
                List<Hotel> oldList = hotelList;
                hotelList = new ArrayList<>();
                hotelList.add(hotel);

                //Relacionar lo que haya que modificar
                for (Hotel item : hotelList) {
                    int indexOf = oldList.indexOf(item);
                    if (indexOf != -1) {
                        item.setMarkerId(oldList.get(indexOf).getMarkerId());
                    }
                }
            } else {
                hotelList = new ArrayList<>();
                hotelList.add(hotel);
            }

            if (googleMap != null) {
                initMarkers();
            }
        }
    }

    @Override
    public void onLoadHotelesFail() {

    }

    @Override
    public void onLoadHotelFail() {

    }

    @Override
    public void onLoadHotelException(Exception e) {
        L.e("hotels/{id}", e.toString());
        // Only a timeout gets the on-screen notice below.
        boolean isTime = e instanceof SocketTimeoutException;

        // Only a timeout is shown to the user, as a one-second bar at the bottom.
        if (isTime) {
            //Mostrar un aviso de tiempo agotado
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.time_out_info)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        }

        // Reports every exception except timeouts and SSL handshake failures, tagged
        // "hotels/{id}".
        if (!isTime && !(e instanceof SSLHandshakeException)) {
            String message = "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString();

            ReportFactory.buildReport("hotels/{id}", message);
        }
    }
}
