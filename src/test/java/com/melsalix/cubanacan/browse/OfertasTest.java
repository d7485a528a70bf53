/*
 * Checks the offers slider on the search section: one slide per offered room, with its texts, and
 * a tap that opens the offered hotel. It then builds the hotel screen from that intent and waits
 * for its header to load the hotel's first picture, because the intent carries no picture.
 */
package com.melsalix.cubanacan.browse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.glide.slider.library.SliderLayout;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The special offers, on the search section MainActivity opens with.
 */
@RunWith(RobolectricTestRunner.class)
public class OfertasTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void showsASlidePerOfferedRoomAndOpensItsHotel() {
        MainActivity main = Browse.openSection(R.id.nav_buscar);
        SliderLayout slider = main.findViewById(R.id.slider);
        // The slides arrive after the section opens, so the test waits for the first before
        // reading them.
        StandInServerRule.waitFor(() -> slider.getChildCount() > 0);
        List<String> slides = new ArrayList<>();
        for (int i = 0; i < slider.getChildCount(); i++) slides.add(texts(slider.getChildAt(i)));
        // Each slide reads "hotel/room|offer". Hotel Malecon Azul has two offered rooms, so it
        // gets two slides with the same offer line.
        assertEquals(asList("Resort Arena Blanca/Deluxe Garden|Beach getaway  -15%",
                "Hotel Malecon Azul/Standard|Last minute in Havana  -20%",
                "Hotel Malecon Azul/Junior Suite|Last minute in Havana  -20%"), slides);

        // Slide 1 belongs to Hotel Malecon Azul, id 1.
        slider.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", -1));
        // No picture is handed on, so the page's header shows the hotel's first one once loaded.
        HotelActivity hotel = Robolectric.buildActivity(HotelActivity.class, opened).setup().get();
        ImageView header = hotel.findViewById(R.id.imgHotel);
        // DrawableImageViewTarget reads the Glide request attached to the header view. The test
        // passes once that request's string form mentions the first picture's file name.
        StandInServerRule.waitFor(() -> String.valueOf(new DrawableImageViewTarget(header).getRequest()).contains("malecon-1.png"));
    }

    /** The slide's texts: its description, then its offer line. */
    private static String texts(View slide) {
        // Only direct TextView children are read, in child order. The slide must be a ViewGroup or
        // the cast fails.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) slide).getChildCount(); i++) {
            View child = ((ViewGroup) slide).getChildAt(i);
            if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
        }
        return String.join("|", texts);
    }
}
