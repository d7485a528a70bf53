/*
 * Checks the map section: each hotel gets a marker, the search box moves the camera to the hotel
 * picked, and a marker's info window shows the hotel and opens its screen. Before the search box
 * is used, the test reaches ThreadExecutor's private pool by reflection and waits until it has no
 * task active or queued. The marker list's order is relied on both for the title check and for
 * picking Plaza Vieja.
 */
package com.melsalix.cubanacan.browse;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hotels on the map (the drawer's "mapa" section).
 */
@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void marksEachHotelShowsItsWindowAndFindsOneByName() throws ReflectiveOperationException {
        MainActivity main = Browse.openSection(R.id.nav_mapa);
        MapView mapView = main.findViewById(R.id.mapView);
        // A one-element array lets the callback lambda, which can capture only effectively final
        // locals, hand the map out.
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(m -> map[0] = m);
        // The map is drawn from any stored hotels, then again from the server's. The search box is
        // used once no load is left running, so no redraw replaces its list mid-pick.
        Field field = ThreadExecutor.class.getDeclaredField("mThreadPoolExecutor");
        // The private field is read by its exact name. Renaming it makes getDeclaredField throw,
        // which the test method declares.
        field.setAccessible(true);
        ThreadPoolExecutor loads = (ThreadPoolExecutor) field.get(ThreadExecutor.getInstance());
        StandInServerRule.waitFor(() -> map[0] != null && map[0].getMarkers().size() == 6
                && loads.getActiveCount() == 0 && loads.getQueue().isEmpty());
        // Runs the main-thread work posted by the last load before the marker titles are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (Marker marker : map[0].getMarkers()) titles.add(marker.getTitle());
        assertEquals(asList("Hotel Malecon Azul", "Hotel Plaza Vieja", "Resort Arena Blanca", "Hotel Brisas del Mar",
                "Hostal Casa Trinidad", "Eco Resort Cayo Verde"), titles);

        AutoCompleteTextView search = main.findViewById(R.id.hoteles);
        search.requestFocus();
        search.setText("Eco");
        // Suggestions are filtered after the text changes, so the test waits until only one is
        // left.
        StandInServerRule.waitFor(() -> search.getAdapter().getCount() == 1);
        // The one suggestion, picked from the keyboard.
        search.showDropDown();
        // DPAD_DOWN selects the one suggestion and ENTER picks it. The looper is idled before each
        // key so the dropdown's posted updates have run.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            shadowOf(Looper.getMainLooper()).idle();
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("Eco Resort Cayo Verde", search.getText().toString());
        // Picking the hotel centres the camera on its latitude at zoom 15. The delta of 0 demands
        // that exact zoom.
        assertEquals(22.536, map[0].getCameraPosition().target.latitude, 1e-6);
        assertEquals(15, map[0].getCameraPosition().zoom, 0);

        // Index 1 is Hotel Plaza Vieja, going by the title order checked above.
        Marker plaza = map[0].getMarkers().get(1);
        plaza.showInfoWindow();
        shadowOf(Looper.getMainLooper()).idle();
        // The info window is read as the MapView's last child.
        View window = mapView.getChildAt(mapView.getChildCount() - 1);
        assertEquals("Hotel Plaza Vieja", ((TextView) window.findViewById(R.id.textView)).getText().toString());
        assertEquals("From 65.00 EUR", ((TextView) window.findViewById(R.id.desde)).getText().toString());
        // The window is as wide as its layout says, with room for the stars and the price.
        assertEquals(Math.round(220 * main.getResources().getDisplayMetrics().density), window.getWidth());
        assertTrue(window.findViewById(R.id.rate).getHeight() > 0 && window.findViewById(R.id.desde).getHeight() > 0);
        // Clicking the window opens the hotel screen for the marker's hotel, id 2.
        window.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("id", -1));
    }
}
