/*
 * Opens the destinations section through Browse.openSection, waits for four rows, then taps the
 * first and follows the DestinoActivity it starts: its hotel list, name, picture slider, booking
 * dialog and the opening of a hotel. The h2000dp qualifier gives a tall screen so that every row
 * is laid out as a child, which Browse.rows and getChildAt read.
 */
package com.melsalix.cubanacan.browse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.glide.slider.library.SliderLayout;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.DestinoActivity;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The destinations (the drawer's "destinos" section) and one destination's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DestinosTest {

    /**
     * Image URLs in the assertions are built from this rule's server base URL.
     */
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void opensADestinationWithItsPicturesHotelsAndBooking() {
        MainActivity main = Browse.openSection(R.id.nav_destinos);
        RecyclerView list = main.findViewById(R.id.list);
        // waitForRows needs both the adapter count and the laid-out children to reach four.
        Browse.waitForRows(list, 4);
        assertEquals(asList("La Habana", "Varadero", "Trinidad", "Cayo Coco"), Browse.rows(list, R.id.nombre));

        // lnyContent is the tappable area of the first row.
        list.getChildAt(0).findViewById(R.id.lnyContent).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DestinoActivity.class.getName(), opened.getComponent().getClassName());
        // The image URL is the server's base URL plus the picture's path.
        assertEquals(rule.server.baseUrl() + "img/habana-1.png", opened.getStringExtra("url_image"));
        DestinoActivity destino = Robolectric.buildActivity(DestinoActivity.class, opened).setup().get();
        RecyclerView hoteles = destino.findViewById(R.id.hotelesList);
        // The hotels load after setup, so the list is polled until two names appear.
        StandInServerRule.waitFor(() -> Browse.rows(hoteles, R.id.nombre).size() == 2);
        assertEquals(asList("Hotel Malecon Azul", "Hotel Plaza Vieja"), Browse.rows(hoteles, R.id.nombre));
        // One row carries the destination's description rather than a hotel.
        assertEquals(asList("The capital: colonial squares, the seafront Malecon and live music."), Browse.rows(hoteles, R.id.detalle));
        assertEquals("La Habana", Browse.text(destino, R.id.nombre));
        // The slider holds two pictures.
        assertEquals(2, ((SliderLayout) destino.findViewById(R.id.slider)).getChildCount());
        assertEquals(View.VISIBLE, destino.findViewById(R.id.ver_hoteles).getVisibility());

        destino.findViewById(R.id.fab).performClick();
        // The fab opens a booking dialog holding the cardEntrada view.
        Dialog booking = ShadowDialog.getLatestDialog();
        assertTrue(booking.isShowing());
        assertNotNull(booking.findViewById(R.id.cardEntrada));
        // Dismissed so the next tap reaches the activity.
        booking.dismiss();

        // Child 2 is the third row; two rows carry names and one the description, and the one
        // tapped opens the hotel with id 2.
        hoteles.getChildAt(2).findViewById(R.id.card).performClick();
        Intent hotel = shadowOf(destino).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(2, hotel.getIntExtra("id", -1));
    }
}
