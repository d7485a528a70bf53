/*
 * Checks that tapping the second picture in a destination's slider opens the pictures screen on
 * that picture, titled with the destination's name, and that the position label follows the pager.
 */
package com.melsalix.cubanacan.browse;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.SliderLayout;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.DestinoActivity;
import com.melsalix.cubanacan.presentation.ui.activity.FotosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A destination's pictures full screen, from a tap on its slider.
 */
@RunWith(RobolectricTestRunner.class)
public class FotosTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void showsTheDestinationsPicturesFromTheTappedOne() {
        // The destination is chosen by the "id" extra. Its slider fills after the screen is set
        // up, so the test waits for both pictures before tapping the second.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinoActivity.class).putExtra("id", 1);
        DestinoActivity destino = Robolectric.buildActivity(DestinoActivity.class, intent).setup().get();
        SliderLayout slider = destino.findViewById(R.id.slider);
        StandInServerRule.waitFor(() -> slider.getChildCount() == 2);
        slider.getChildAt(1).performClick();

        // Robolectric only records started activities, so the intent DestinoActivity sent is taken
        // from its shadow and the pictures screen is built from it by hand.
        FotosActivity fotos = Robolectric.buildActivity(FotosActivity.class, shadowOf(destino).getNextStartedActivity()).setup().get();
        ViewPager pages = fotos.findViewById(R.id.viewpager);
        assertEquals("La Habana", fotos.getSupportActionBar().getTitle());
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // The label counts from one and the pager from zero, so item 1 reads "2 of 2" and item 0
        // reads "1 of 2".
        assertEquals("2 of 2", Browse.text(fotos, R.id.posicion));
        pages.setCurrentItem(0);
        assertEquals("1 of 2", Browse.text(fotos, R.id.posicion));
    }
}
