/*
 * Drives the hotel list in MainActivity and its NavFilterHotel side filter against the rule's
 * server, then tests HotelesAdapter and NavFilterHotel directly with hotels built in code. The
 * list tests open the section, wait for six rows, then change one filter widget at a time and read
 * the row names after each change. Because the criteria add up, each assertion depends on every
 * filter set before it. The hotel helper makes Varadero hotels that have only an id and a price.
 * The check helper taps a filter box's inner view, and choose taps a spinner entry by its text.
 */
package com.melsalix.cubanacan.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edmodo.rangebar.RangeBar;
import com.github.ornolfr.ratingview.RatingView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Localizacion;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.HotelesAdapter;
import com.melsalix.cubanacan.presentation.ui.customviews.NavFilterHotel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * All hotels (the drawer's "hoteles" section) and the side filter MainActivity holds for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HotelesTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void listsAllHotelsFiltersThemByNameAndOpensOne() {
        MainActivity main = Browse.openSection(R.id.nav_hoteles);
        RecyclerView list = main.findViewById(R.id.listHoteles);
        // The class's h2000dp qualifier makes the screen tall enough that every row is laid out as
        // a child view, which the getChildAt calls below rely on.
        Browse.waitForRows(list, 6);
        assertEquals(asList("Hotel Malecon Azul", "Hotel Plaza Vieja", "Resort Arena Blanca", "Hotel Brisas del Mar",
                "Hostal Casa Trinidad", "Eco Resort Cayo Verde"), Browse.rows(list, R.id.nombre));

        // Clicking the options item filtrar opens the filter drawer, so it is no longer closed.
        shadowOf(main).clickMenuItem(R.id.filtrar);
        assertFalse(main.getNavFilterHotel().isClosed());
        NavFilterHotel filter = main.getNavFilterHotel().findViewById(R.id.content_nav_filter_transaction);
        ((EditText) filter.findViewById(R.id.nombre)).setText("hotel");
        assertEquals(asList("Hotel Malecon Azul", "Hotel Plaza Vieja", "Hotel Brisas del Mar"), Browse.rows(list, R.id.nombre));

        // While the drawer is open, back closes the drawer instead of leaving the activity.
        main.onBackPressed();
        assertTrue(main.getNavFilterHotel().isClosed());
        // After the name filter, row 1 is Hotel Plaza Vieja, id 2. Its intent carries that id and
        // a picture URL under the server's base URL.
        list.getChildAt(1).findViewById(R.id.card).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("id", -1));
        assertEquals(rule.server.baseUrl() + "img/plaza-1.png", opened.getStringExtra("url_image"));
    }

    /** Category, destination, brand, price and favourite narrow the list together; unticking one lifts it. */
    @Test
    public void sideFilterAppliesEachCriterion() {
        MainActivity main = Browse.openSection(R.id.nav_hoteles);
        RecyclerView list = main.findViewById(R.id.listHoteles);
        Browse.waitForRows(list, 6);
        shadowOf(main).clickMenuItem(R.id.filtrar);
        NavFilterHotel filter = main.getNavFilterHotel().findViewById(R.id.content_nav_filter_transaction);

        // Runs pending main-thread work before the RatingView's width is read for the touch
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        RatingView categoria = filter.findViewById(R.id.categoria);
        // A single ACTION_DOWN at the rating bar's last pixel sets the category, and with it only
        // two hotels remain.
        categoria.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, categoria.getWidth() - 1, 1, 0));
        assertEquals(asList("Hotel Malecon Azul", "Resort Arena Blanca"), Browse.rows(list, R.id.nombre));
        // The destination combines with the category, so only the Varadero hotel of that category
        // is left.
        choose(filter.findViewById(R.id.spinnerDestino), "Varadero");
        assertEquals(asList("Resort Arena Blanca"), Browse.rows(list, R.id.nombre));
        // The box was ticked by the rating, so clicking it unticks the category and leaves the
        // destination alone: two Varadero hotels.
        check(filter, R.id.chkCategoria);
        assertEquals(asList("Resort Arena Blanca", "Hotel Brisas del Mar"), Browse.rows(list, R.id.nombre));
        // The brand box takes the brand the spinner shows, its first: Ciudad Colonial.
        check(filter, R.id.chkMarca);
        assertEquals(asList(), Browse.rows(list, R.id.nombre));
        // Unticking the destination leaves only the brand criterion, which gives that brand's
        // three hotels.
        check(filter, R.id.chkDestino);
        assertEquals(asList("Hotel Malecon Azul", "Hotel Plaza Vieja", "Hostal Casa Trinidad"), Browse.rows(list, R.id.nombre));

        // Prices run from 59 to 155 EUR; thumbs at 0 and 17 keep 59..77.
        ((RangeBar) filter.findViewById(R.id.rangebar)).setThumbIndices(0, 17);
        // The price range combines with the brand, so Hotel Malecon Azul drops out.
        assertEquals(asList("Hotel Plaza Vieja", "Hostal Casa Trinidad"), Browse.rows(list, R.id.nombre));

        // Hotel 2 comes back from its screen marked as a favourite; the heart then keeps only favourites.
        list.getChildAt(0).findViewById(R.id.card).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", 2).putExtra("favorite", true));
        filter.findViewById(R.id.favorito).performClick();
        assertEquals(asList("Hotel Plaza Vieja"), Browse.rows(list, R.id.nombre));
    }

    /** The list's rows sit under the description of a theme or destination, and a hotel without a picture shows none of another's. */
    @Test
    public void hotelRowsSitUnderTheHeaderAndShowNoPictureOfAnother() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The click listener does nothing here. Once a header description is set, row 0 is the
        // header and hotel rows start at row 1.
        HotelesAdapter adapter = new HotelesAdapter(context, (view, hotel) -> { });
        adapter.setHeaderDescripcion("Sun and beach");
        Hotel noPicture = hotel(2, 80.0);
        noPicture.setImages(new ArrayList<>());
        adapter.setList(new ArrayList<>(asList(hotel(1, 90.0), noPicture)));
        List<String> moves = new ArrayList<>();
        // The observer records only removals and insertions with their start rows, so a
        // changed-range notification would not show up in moves.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                moves.add("-" + start);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                moves.add("+" + start);
            }
        });
        // Hotel 1 leaves row 1, under the header, and hotel 3 comes in at row 2.
        adapter.updateList(asList(hotel(2, 80.0), hotel(3, 70.0)));
        // The old list [1, 2] and the new [2, 3] share hotel 2. The result is one removal and one
        // insertion, each shifted by one row for the header.
        assertEquals(asList("-1", "+2"), moves);

        // A row that showed a hotel's picture, bound to hotel 2 (row 1), which has none, shows the placeholder.
        HotelesAdapter.ViewHolderItem row = (HotelesAdapter.ViewHolderItem) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Giving the row a picture first means the assertion checks that binding replaces it, not
        // that the view started empty.
        row.imgHotel.setImageResource(R.drawable.hotel_icon);
        adapter.onBindViewHolder(row, 1);
        // getCreatedFromResId names the resource the bound drawable came from.
        assertEquals(R.drawable.error, shadowOf(row.imgHotel.getDrawable()).getCreatedFromResId());
    }

    /** Hotels of one price, or of none, still get a price bar; ticking it keeps the priced ones. */
    @Test
    public void priceFilterTakesHotelsOfOneOrNoPrice() {
        // The layout's root is a NavFilterHotel. A themed context is needed to inflate it.
        NavFilterHotel filter = (NavFilterHotel) LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(R.layout.nav_filter_drawer, null);
        List<Hotel> shown = new ArrayList<>();
        // Each update replaces the captured list, so shown always holds the filter's latest
        // result.
        filter.setUpdateHotelFilter(hotels -> {
            shown.clear();
            shown.addAll(hotels);
        });
        // Two hotels share the price 90 and one has none. All three are shown before the price box
        // is ticked.
        filter.setHotelList(asList(hotel(1, 90.0), hotel(2, 90.0), hotel(3, null)));
        assertEquals(3, shown.size());
        check(filter, R.id.chkPrecio);
        // Ticking the price box drops hotel 3, whose price is null, and keeps both hotels at 90.
        assertEquals(asList(hotel(1, 90.0), hotel(2, 90.0)), shown);

        // A filter made in code, given no hotel at all, gets the bar of hotels without a price.
        NavFilterHotel none = new NavFilterHotel(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        none.setHotelList(new ArrayList<>());
        assertEquals("0 2", label(none, R.id.minimo) + " " + label(none, R.id.maximo));
    }

    private static String label(NavFilterHotel filter, int id) {
        // Trimmed, so the labels are compared without surrounding spaces.
        return ((TextView) filter.findViewById(id)).getText().toString().trim();
    }

    /**
     * The price may be null. Every hotel gets location 1, Varadero.
     */
    private static Hotel hotel(int id, Double price) {
        Hotel hotel = new Hotel();
        hotel.setId(id);
        hotel.setLocation(new Localizacion(1, "Varadero"));
        hotel.setFromPrice(price);
        return hotel;
    }

    private static void check(NavFilterHotel filter, int box) {
        // The click goes to the box's inner lnyContent view, not to the box itself.
        filter.findViewById(box).findViewById(R.id.lnyContent).performClick();
    }

    /** Opens the spinner's list and taps the entry with the text. */
    private static void choose(MaterialSpinner spinner, String text) {
        spinner.expand();
        ListView entries = spinner.getListView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (text.equals(entries.getAdapter().getItem(i).toString())) {
                // The entry is clicked with a null view and its position as the id. Entries are
                // matched by their toString text.
                entries.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when no entry carries the text.
        throw new AssertionError("no entry " + text);
    }
}
