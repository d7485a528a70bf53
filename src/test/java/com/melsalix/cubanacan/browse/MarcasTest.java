/*
 * Opens the brands section, checks each brand row's nested carousel of hotels, and taps one
 * carousel hotel to check the hotel screen it asks for. The w1200dp-h2000dp qualifier gives a
 * screen wide and tall enough for every brand row and every carousel card to be laid out as a
 * child view.
 */
package com.melsalix.cubanacan.browse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The brands (the drawer's "marcas" section), each with a carousel of its hotels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class MarcasTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void showsEachBrandWithItsHotels() {
        MainActivity main = Browse.openSection(R.id.nav_marcas);
        RecyclerView list = main.findViewById(R.id.list);
        Browse.waitForRows(list, 3);
        assertEquals(asList("Costa Serena", "Ciudad Colonial", "Eco Verde"), Browse.rows(list, R.id.nombre));
        // The carousels fill after the brand rows, so the test waits until the last one has a card
        // before reading all three.
        StandInServerRule.waitFor(() -> carousel(list, 2).getChildCount() > 0);
        assertEquals(asList("Resort Arena Blanca", "Hotel Brisas del Mar"), Browse.rows(carousel(list, 0), R.id.textView));
        assertEquals(asList("Hotel Malecon Azul", "Hotel Plaza Vieja", "Hostal Casa Trinidad"), Browse.rows(carousel(list, 1), R.id.textView));
        assertEquals(asList("Eco Resort Cayo Verde"), Browse.rows(carousel(list, 2), R.id.textView));

        // Child 0 of the third carousel is Eco Resort Cayo Verde, id 6, whose first picture goes
        // into the intent.
        carousel(list, 2).getChildAt(0).findViewById(R.id.cardHotel).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(6, opened.getIntExtra("id", -1));
        assertEquals(rule.server.baseUrl() + "img/cayoverde-1.png", opened.getStringExtra("url_image"));
    }

    /**
     * The row argument is the brand's child position in the list, not its adapter position.
     */
    private static RecyclerView carousel(RecyclerView brands, int row) {
        return brands.getChildAt(row).findViewById(R.id.hotelesList);
    }
}
