/*
 * Drives the availability search under Robolectric against the server that StandInServerRule runs:
 * the main screen's guests dialog and date pickers, the destination and hotel pickers, the results
 * list, a hotel's page and the handoff to the booking wizard. Robolectric only records the
 * activities that a screen starts, so each test reads the started intent from the shadow, builds
 * the next screen from it by hand and returns picker results with receiveResult. Answers that
 * arrive asynchronously are awaited with waitFor, and posted UI work is run with idle. setUp moves
 * the default time zone away from Cuba's date and tearDown puts it back, so expected dates are
 * computed in Cuba's zone.
 */
package com.melsalix.cubanacan.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.search.CriteriaResult;
import com.melsalix.cubanacan.presentation.model.search.Room;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.ui.activity.DestinosActivity;
import com.melsalix.cubanacan.presentation.ui.activity.FotosActivity;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.HotelesCercaActivity;
import com.melsalix.cubanacan.presentation.ui.activity.HotelesSearchResultActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.activity.ReservarHabitacionesActivity;
import com.melsalix.cubanacan.presentation.ui.customviews.SelectorText;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentBuscar;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentDialogBuscando;
import com.melsalix.cubanacan.storage.repository.HotelesRepositoryStorageImpl;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import static com.melsalix.cubanacan.StandInServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching availability from FragmentBuscar, picking its destination or hotel, the results list
 * and a hotel's page, against the stand-in server. The screen is tall enough to show every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {

    /**
     * As a JUnit rule it wraps every test. The same class also supplies the static
     * logInFromSplash, clearStored and waitFor helpers used throughout.
     */
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private CubanacanApplication app;
    /**
     * Holds the default zone from before setUp changed it. The default is JVM-wide, so without the
     * restore in tearDown the shifted zone would leak into later tests.
     */
    private TimeZone zone;

    /**
     * Logs the session in through the splash. The search dates are those of Cuba, as the app's
     * are; the device is in a zone whose date is not Cuba's now.
     */
    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // Etc/GMT+12 is UTC−12 (the Etc sign is inverted), and Pacific/Kiritimati is UTC+14.
        // Before 05:00 in Cuba the UTC−12 zone is still on the previous day, and at Cuba 10:00
        // (UTC−5) it is 15:00 UTC, which is 05:00 of the next day at Kiritimati.
        boolean late = Calendar.getInstance(TimeZone.getTimeZone("Cuba")).get(Calendar.HOUR_OF_DAY) >= 5;
        TimeZone.setDefault(TimeZone.getTimeZone(late ? "Pacific/Kiritimati" : "Etc/GMT+12"));
        app = (CubanacanApplication) RuntimeEnvironment.getApplication();
        StandInServerRule.logInFromSplash();
        // Empties the locally stored hotels and destinations, so lists and counts come only from
        // what each test loads or stores itself.
        StandInServerRule.clearStored(com.melsalix.cubanacan.storage.model.Hotel.class,
                com.melsalix.cubanacan.storage.model.Destino.class);
    }

    @After
    public void tearDown() {
        // Restores the zone saved in setUp, even when the test failed.
        TimeZone.setDefault(zone);
    }

    @Test
    public void searchesTwoRoomsWithChildrenAndListsTheHotelsThatHoldThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cardPersons).performClick();
        idle();
        DialogFragment guests = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("selector");
        // One press on plus takes the rooms from one to two, which adds a second room page to the
        // dialog.
        tap(guests.getView().findViewById(R.id.selectorHabitaciones), 1);
        View room2 = room(guests, 1);
        tap(room2.findViewById(R.id.selectorNinos), 2);
        // The child age selectors start at zero, so 4 presses and then 9 presses give the ages [4,
        // 9] checked below.
        tap(room2.findViewById(R.id.selectorNino1), 4);
        tap(room2.findViewById(R.id.selectorNino2), 9);
        guests.getView().findViewById(R.id.aceptar).performClick();
        idle();
        // Worked: 2 rooms, 2 adults in each room by default gives 4, and 2 children, all in room
        // 2.
        assertEquals("2 4 2", text(main, R.id.txtHabitacion) + " " + text(main, R.id.txtAdultos) + " " + text(main, R.id.txtNinos));

        // Only hotels with a room for two adults and two children answer.
        main.findViewById(R.id.buscar).performClick();
        // The search answers asynchronously, so started waits for the launch before popping it.
        Intent results = started(main);
        assertEquals(HotelesSearchResultActivity.class.getName(), results.getComponent().getClassName());
        SearchAvailability search = Parcels.unwrap(results.getParcelableExtra("search"));
        assertEquals(Arrays.asList(4, 9), search.getRooms().get(1).getChildrenAges());
        HotelesSearchResultActivity list = Robolectric.buildActivity(HotelesSearchResultActivity.class, results).setup().get();
        // rows reads only attached children; the h2000dp qualifier on the class keeps all four
        // rows laid out.
        assertEquals(Arrays.asList("Hotel Malecon Azul", "Resort Arena Blanca", "Hotel Brisas del Mar", "Eco Resort Cayo Verde"),
                rows(list.findViewById(R.id.listHoteles), R.id.nombre));
    }

    @Test
    public void picksADestinationAndOffersOnlyItsHotels() throws Exception {
        // Hotels seen before are counted in each destination.
        new HotelesRepositoryStorageImpl(app).storeHoteles(new HotelesRepositoryCloudImpl(app).loadHoteles());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = pick(main, R.id.buscarDestinos);
        assertEquals(DestinosActivity.class.getName(), pick.getComponent().getClassName());
        DestinosActivity destinos = Robolectric.buildActivity(DestinosActivity.class, pick).setup().get();
        RecyclerView list = destinos.findViewById(R.id.list);
        assertEquals(Arrays.asList("La Habana", "Varadero", "Trinidad", "Cayo Coco"), rows(list, R.id.nombre));
        // Row 1 is Varadero, whose count is built with the app's own format string, so the check
        // does not depend on wording.
        assertEquals(String.format(destinos.getString(R.string.cant_hoteles), "2"), rows(list, R.id.cantHoteles).get(1));

        ((EditText) destinos.findViewById(R.id.search)).setText("vara");
        // Typing "vara" filters the list, which can update later, so the test waits until only the
        // Varadero row remains.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.card).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(destinos).getResultCode());
        // The picker returned RESULT_OK with its result intent; main only sees that result once it
        // is handed over with the original request intent.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(destinos).getResultIntent());
        assertEquals("Varadero", text(main, R.id.destinos));

        Intent hoteles = pick(main, R.id.buscarHoteles);
        // The hotel picker is opened with the chosen destination's id, 2 for Varadero, and then
        // lists only its two hotels.
        assertEquals(2, hoteles.getIntExtra("id_destino", -1));
        HotelesCercaActivity cerca = Robolectric.buildActivity(HotelesCercaActivity.class, hoteles).setup().get();
        assertEquals(Arrays.asList("Resort Arena Blanca", "Hotel Brisas del Mar"), rows(cerca.findViewById(R.id.list), R.id.nombre));
    }

    @Test
    public void picksAHotelAndItsSearchOpensThatHotel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = pick(main, R.id.buscarHoteles);
        // Without a chosen destination the extra is −1. The default here is 0, so the −1 must come
        // from the app.
        assertEquals(-1, pick.getIntExtra("id_destino", 0));
        HotelesCercaActivity cerca = Robolectric.buildActivity(HotelesCercaActivity.class, pick).setup().get();
        RecyclerView list = cerca.findViewById(R.id.list);
        assertEquals(6, rows(list, R.id.nombre).size());
        ((EditText) cerca.findViewById(R.id.search)).setText("blanca arena");
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.card).performClick();
        Intent picked = shadowOf(cerca).getResultIntent();
        // The result carries the destination's name and id (Varadero, 2) together with the hotel's
        // name and id (3).
        assertEquals("Varadero Resort Arena Blanca 2 3", picked.getStringExtra("nombre_destino") + " "
                + picked.getStringExtra("nombre") + " " + picked.getIntExtra("id_destino", 0) + " " + picked.getIntExtra("id", 0));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("Varadero / Resort Arena Blanca", text(main, R.id.destinos) + " / " + text(main, R.id.hoteles));

        main.findViewById(R.id.buscar).performClick();
        // With a hotel picked, the search opens that hotel's page directly instead of the results
        // list, and the search it passes carries hotel id 3.
        Intent hotel = started(main);
        assertEquals(HotelActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(3, hotel.getIntExtra("id", 0));
        assertEquals(Integer.valueOf(3), ((SearchAvailability) Parcels.unwrap(hotel.getParcelableExtra("search"))).getHotelId());
    }

    @Test
    public void resultOpensTheHotelWhichBooksEachSearchedRoom() throws Exception {
        // Two rooms for the same guests: the booking wizard gets a page for each.
        SearchAvailability search = new SearchAvailability();
        search.initialice();
        search.getRooms().add(new Room().initialice());
        // Dates are taken in Cuba's zone, as the app's are, because setUp shifted the device zone;
        // days 3 to 5 give a two-night stay.
        search.setCheckInDate(LocalDate.now(ZoneId.of("Cuba")).plusDays(3).toString());
        search.setCheckOutDate(LocalDate.now(ZoneId.of("Cuba")).plusDays(5).toString());
        search.setLocation(1);
        // Calls the repository directly, so the results screen is built from a known list instead
        // of waiting on a search from main.
        List<Hotel> found = new HotelesRepositoryCloudImpl(app).searchHoteles(search);
        Intent intent = new Intent(app, HotelesSearchResultActivity.class)
                .putExtra("list", Parcels.wrap(found)).putExtra("search", Parcels.wrap(search));
        HotelesSearchResultActivity results = Robolectric.buildActivity(HotelesSearchResultActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.listHoteles);
        assertEquals(Arrays.asList("Hotel Malecon Azul", "Hotel Plaza Vieja"), rows(list, R.id.nombre));
        list.getChildAt(0).findViewById(R.id.card).performClick();

        Intent open = shadowOf(results).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("id", 0));
        // The card passes its image address so the hotel page can show the picture before the
        // hotel itself has loaded.
        assertTrue(open.getStringExtra("url_image").endsWith("malecon-1.png"));
        HotelActivity hotel = Robolectric.buildActivity(HotelActivity.class, open).setup().get();
        assertEquals("Hotel Malecon Azul", text(hotel, R.id.nombre));
        // The search leaves the services out; the loaded hotel brings them.
        waitFor(() -> text(hotel, R.id.servicios).equals("Wi-Fi, Swimming pool, Airport transfer, Late check-out"));
        hotel.findViewById(R.id.reservar).performClick();
        ShadowActivity.IntentForResult book = shadowOf(hotel).getNextStartedActivityForResult();
        // Booking is started for a result under the wizard's own request code, so the hotel page
        // can react when the wizard finishes.
        assertEquals(ReservarHabitacionesActivity.REQUEST_RESERVAR, book.requestCode);
        List<CriteriaResult> pages = Parcels.unwrap(book.intent.getParcelableExtra("list"));
        assertEquals(2, pages.size());
        for (CriteriaResult page : pages) {
            // Each page of the wizard, one per searched room, offers the same two room types, 101
            // and 102, for its identical guests.
            assertEquals(Arrays.asList(101, 102), page.getRoomList().stream()
                    .map(com.melsalix.cubanacan.domain.model.Room::getRoomTypeId).collect(Collectors.toList()));
        }
    }

    @Test
    public void hotelPageShowsTheHotelAndMarksItFavourite() {
        // Only an id and an image address are given, with no hotel and no search, so the page must
        // load the hotel itself; the booking bar stays hidden without a search.
        Intent open = new Intent(app, HotelActivity.class).putExtra("id", 3)
                .putExtra("url_image", rule.server.baseUrl() + "img/arena-1.png");
        HotelActivity hotel = Robolectric.buildActivity(HotelActivity.class, open).setup().get();
        waitFor(() -> "Resort Arena Blanca".equals(text(hotel, R.id.nombre)));
        assertEquals("Costa Serena / Varadero", text(hotel, R.id.marca) + " / " + text(hotel, R.id.lugar));
        assertEquals(View.GONE, hotel.findViewById(R.id.lnyReservar).getVisibility());

        hotel.findViewById(R.id.favorito).performClick();
        // Marking a favourite sets RESULT_OK with the hotel's id and the flag, and it also
        // persists the flag to local storage, as the next check reads back.
        assertEquals(Activity.RESULT_OK, shadowOf(hotel).getResultCode());
        assertTrue(shadowOf(hotel).getResultIntent().getBooleanExtra("favorite", false));
        assertEquals(3, shadowOf(hotel).getResultIntent().getIntExtra("id", 0));
        assertTrue(new HotelesRepositoryStorageImpl(app).loadHotel(3).getFavorito());

        RecyclerView images = hotel.findViewById(R.id.imagesList);
        // The gallery fills asynchronously; tapping the second image opens FotosActivity at
        // position 1 with both addresses.
        waitFor(() -> images.getChildCount() == 2);
        images.getChildAt(1).performClick();
        Intent fotos = shadowOf(hotel).getNextStartedActivity();
        assertEquals(FotosActivity.class.getName(), fotos.getComponent().getClassName());
        assertEquals(1, fotos.getIntExtra("position_in_view", 0));
        assertEquals(2, fotos.getStringArrayListExtra("url_images").size());
    }

    /**
     * Check-out stays at least a night after check-in and at most the longest stay (30 nights)
     * after it; moving one date past the other moves the other.
     */
    @Test
    public void datePickersKeepCheckOutBetweenANightAndTheLongestStayAfterCheckIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalDate today = LocalDate.now(ZoneId.of("Cuba"));
        pickDate(main, R.id.cardEntrada, "datepickerEntrada", today.plusDays(40));
        // Check-in is on day 40 and check-out on day 70, that is 30 nights, the longest stay, so
        // 70 is the picker's maximum date and 71 is out of range.
        DatePickerDialog salida = pickDate(main, R.id.cardSalida, "datepickerSalida", today.plusDays(40 + 30));
        assertEquals(today.plusDays(70), date(salida.getMaxDate()));
        assertTrue(isOut(salida, today.plusDays(71)) && !isOut(salida, today.plusDays(70)));

        // A check-out before check-in pulls check-in to the night before it.
        pickDate(main, R.id.cardSalida, "datepickerSalida", today.plusDays(10));
        main.findViewById(R.id.buscar).performClick();
        SearchAvailability search = Parcels.unwrap(started(main).getParcelableExtra("search"));
        assertEquals(today.plusDays(9) + " " + today.plusDays(10), search.getCheckInDate() + " " + search.getCheckOutDate());

        // A check-in after check-out pushes check-out to the night after it.
        pickDate(main, R.id.cardEntrada, "datepickerEntrada", today.plusDays(20));
        main.findViewById(R.id.buscar).performClick();
        search = Parcels.unwrap(started(main).getParcelableExtra("search"));
        assertEquals(today.plusDays(20) + " " + today.plusDays(21), search.getCheckInDate() + " " + search.getCheckOutDate());
    }

    /** A press on plus that the system cancels, as when the finger slides into a scrolling parent, steps once. */
    @Test
    public void aCancelledPressStepsOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cardPersons).performClick();
        idle();
        SelectorText rooms = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("selector"))
                .getView().findViewById(R.id.selectorHabitaciones);
        View plus = rooms.findViewById(R.id.plus);
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Idling three seconds gives any repeat scheduled while the button is held time to fire.
        // The text must still read 2, one step from the initial value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2", ((TextView) rooms.findViewById(R.id.text)).getText().toString());
    }

    /** A search's answer that comes once the search screen has gone starts nothing. */
    @Test
    public void anAnswerAfterTheSearchScreenHasGoneStartsNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is kept before navigating away, so that its callback can be invoked after
        // the search screen has gone.
        FragmentBuscar buscar = (FragmentBuscar) main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_hoteles, 0);
        idle();
        SearchAvailability search = new SearchAvailability();
        search.initialice();
        // Delivers a search answer by hand, standing in for one that arrives late. Nothing may be
        // started from a screen that is no longer shown.
        buscar.onResultBuscandoHoteles(new ArrayList<>(List.of(new Hotel())), search);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The guests and the searching dialogs, open when the screen is made again, do not stay up without it. */
    @Test
    public void dialogsCloseWhenTheirScreenIsMadeAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.cardPersons).performClick();
        FragmentDialogBuscando searching = new FragmentDialogBuscando();
        searching.setText(app.getString(R.string.buscando));
        searching.show(controller.get().getSupportFragmentManager(), "buscando");
        idle();
        // recreate rebuilds the activity as on a configuration change; restored dialog fragments
        // with those tags must not come back.
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("selector"));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("buscando"));
    }

    /** Taps the card that picks a destination or a hotel; returns the picking screen's intent. */
    private static Intent pick(MainActivity main, int card) {
        main.findViewById(card).performClick();
        // A launch for result is recorded both as a started activity and as one started for
        // result. Popping the plain record keeps a later started() call from returning this picker
        // instead of the screen the search opens.
        shadowOf(main).getNextStartedActivity();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Opens the date card's picker, selects the day and confirms it. */
    private static DatePickerDialog pickDate(MainActivity main, int card, String tag, LocalDate day) {
        main.findViewById(card).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) main.getSupportFragmentManager().findFragmentByTag(tag);
        // The picker takes Calendar's zero-based months, so 1 is subtracted; date() adds it back
        // when reading a Calendar.
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
        return picker;
    }

    private static boolean isOut(DatePickerDialog picker, LocalDate day) {
        return picker.isOutOfRange(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    private static LocalDate date(Calendar calendar) {
        return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The page of the guests dialog for room index i. */
    private static View room(DialogFragment guests, int i) {
        idle();
        for (Fragment page : guests.getChildFragmentManager().getFragments()) {
            // The pager may hold pages that are detached or whose view is not yet created, so only
            // an added page with a view and the asked position counts.
            if (page.isAdded() && page.getArguments().getInt("position") == i && page.getView() != null) return page.getView();
        }
        throw new AssertionError("no page for room " + i);
    }

    /** Presses the selector's plus button the given number of times. */
    private static void tap(SelectorText selector, int times) {
        View plus = selector.findViewById(R.id.plus);
        for (int i = 0; i < times; i++) {
            // A touch-down and touch-up pair is one press. Idling between them runs whatever the
            // press posted, as a real finger would allow.
            plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            idle();
            plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    private static Intent started(Activity activity) {
        // peek leaves the intent in place until it exists; only then is it popped, so the wait
        // itself consumes nothing.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> rows(RecyclerView list, int textId) {
        // Waits for the first row to be laid out, since adapters are often filled only after a
        // load.
        waitFor(() -> list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Rows that lack the text view are skipped, and the text is trimmed so layout padding
            // in strings does not affect comparisons.
            if (text != null) texts.add(text.getText().toString().trim());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, including posted clicks and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
