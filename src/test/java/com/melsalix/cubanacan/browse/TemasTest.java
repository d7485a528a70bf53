/*
 * Opens the themes section, taps the second theme, builds its screen from the started intent, and
 * checks that screen's header, slider and hotel rows before tapping one hotel. The h2000dp
 * qualifier keeps every row laid out, so rows can be read by child index.
 */
package com.melsalix.cubanacan.browse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.glide.slider.library.SliderLayout;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.activity.TemaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The themes (the drawer's "temas" section) and one theme's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TemasTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void opensAThemeWithItsHotels() {
        MainActivity main = Browse.openSection(R.id.nav_temas);
        RecyclerView list = main.findViewById(R.id.list);
        Browse.waitForRows(list, 3);
        assertEquals(asList("Sun and beach", "City and culture", "Nature"), Browse.rows(list, R.id.nombre));

        // Row 1 is City and culture, id 2. The tap goes to its inner lnyContent view.
        list.getChildAt(1).findViewById(R.id.lnyContent).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TemaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("id", -1));
        TemaActivity tema = Robolectric.buildActivity(TemaActivity.class, opened).setup().get();
        RecyclerView hoteles = tema.findViewById(R.id.hotelesList);
        // The theme's hotels load after setup, so the test waits for the three names first.
        StandInServerRule.waitFor(() -> Browse.rows(hoteles, R.id.nombre).size() == 3);
        assertEquals(asList("Hotel Malecon Azul", "Hotel Plaza Vieja", "Hostal Casa Trinidad"), Browse.rows(hoteles, R.id.nombre));
        // The description shows once, in the header row that sits before the hotel rows.
        assertEquals(asList("Hotels in historic towns."), Browse.rows(hoteles, R.id.detalle));
        assertEquals("City and culture", Browse.text(tema, R.id.nombre));
        assertEquals(1, ((SliderLayout) tema.findViewById(R.id.slider)).getChildCount());
        assertEquals(View.VISIBLE, tema.findViewById(R.id.ver_hoteles).getVisibility());

        // Child 0 is the header, so child 3 is the third hotel, Hostal Casa Trinidad, id 5.
        hoteles.getChildAt(3).findViewById(R.id.card).performClick();
        Intent hotel = shadowOf(tema).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(5, hotel.getIntExtra("id", -1));
        assertEquals(rule.server.baseUrl() + "img/trinidad-casa-1.png", hotel.getStringExtra("url_image"));
    }
}
