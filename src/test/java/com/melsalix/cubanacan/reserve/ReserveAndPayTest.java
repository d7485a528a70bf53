package com.melsalix.cubanacan.reserve;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.model.Service;
import com.melsalix.cubanacan.network.retrofit.repository.migration.HotelesRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.search.Room;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;
import com.melsalix.cubanacan.presentation.ui.activity.PagarActivity;
import com.melsalix.cubanacan.presentation.ui.activity.ReservarHabitacionesActivity;
import com.melsalix.cubanacan.presentation.ui.adapter.ServiciosOpcionalesAdapter;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentCaracteristicasHabitacion;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentSelectorHabitaciones;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentTerminosUso;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentTitular;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.tpv.domain.model.ReservationResponse;
import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.presentation.ui.activity.TPVActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.zone.ZoneOffsetTransition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.melsalix.cubanacan.StandInServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reserving the rooms of a search through the three-step wizard, the payment summary, and paying it on the stand-in
 * card gateway (declined, retried, then paid).
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveAndPayTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private CubanacanApplication app;
    private ReservarHabitacionesActivity wizard;

    /** Logs the session in through the splash and stores the signed-in account (customer 7) the holder page reads. */
    @Before
    public void setUp() {
        app = (CubanacanApplication) RuntimeEnvironment.getApplication();
        StandInServerRule.logInFromSplash();
        Account account = new Account();
        account.setId(7L);
        account.setName("Laura");
        account.setLastname("Vidal");
        account.setEmail("laura@mail.example");
        account.setAddress("Calle 5, Madrid");
        account.setCountry(2);
        account.setLanguage("es-ES");
        AccountRepositoryStorageImpl storage = new AccountRepositoryStorageImpl(app);
        storage.deleteAccount();
        storage.update(account);
    }

    @Test
    public void reservesTwoRoomsThroughTheWizardAndShowsTheTotalWithTax() throws Exception {
        Intent pay = reserve(LocalDate.now().plusDays(3));

        // The stand-in server stored one booking for the account with both rooms as chosen.
        JsonObject booking = bookingsOf7().get(0).getAsJsonObject();
        JsonArray rooms = booking.getAsJsonArray("bookedRooms");
        assertEquals("Standard HB Ana Ruiz 1", line(rooms.get(0).getAsJsonObject()));
        assertEquals("Junior Suite BB Luis Ruiz 3", line(rooms.get(1).getAsJsonObject()));
        assertEquals(booking.get("totalAmount").getAsDouble(), pay.getDoubleExtra("price", 0), 0.005);

        // The summary's total is the price plus the session's 3 %: what the gateway will charge.
        PagarActivity pagar = Robolectric.buildActivity(PagarActivity.class, pay).setup().get();
        ReservationResponse response = Parcels.unwrap(pay.getParcelableExtra("response"));
        assertEquals(String.format("%,.2f EUR", response.getPrice()), text(pagar, R.id.txtprice));
        assertEquals(booking.get("totalAmount").getAsDouble() * 1.03, response.getPrice(), 0.005);
        assertTrue(text(pagar, R.id.porcent), text(pagar, R.id.porcent).endsWith("+ 3% taxes"));
        assertEquals("Hotel Malecon Azul", text(pagar, R.id.title));
        assertEquals("2 nights", text(pagar, R.id.txtReservacion));
    }

    @Test
    public void declinedPaymentIsRetriedAndThenPaid() throws Exception {
        PagarActivity pagar = Robolectric.buildActivity(PagarActivity.class, reserve(LocalDate.now().plusDays(3))).setup().get();

        // Declined: the gateway sends the browser to the KO address, the payment screen says so and cancels.
        pagar.findViewById(R.id.fab).performClick();
        TPVActivity declined = tpv(pagar);
        assertEquals(app.getString(R.string.fail_pay), answerOfGateway(declined));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).getResultCode());
        shadowOf(pagar).receiveResult(declined.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.reintentar_pagar), text(pagar, R.id.fab));
        assertFalse(pagar.isFinishing());

        // Retried: a new payment order for the same booking, and this time the gateway pays.
        rule.gatewayPays = true;
        pagar.findViewById(R.id.fab).performClick();
        waitFor(() -> shadowOf(pagar).peekNextStartedActivity() != null);
        TPVActivity paid = tpv(pagar);
        assertNotEquals(order(declined), order(paid));
        assertEquals(app.getString(R.string.success_pay), answerOfGateway(paid));
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertTrue(bookingsOf7().get(0).getAsJsonObject().get("paid").getAsBoolean());

        // The OK goes back through the payment summary to the wizard and on to its caller.
        shadowOf(pagar).receiveResult(paid.getIntent(), Activity.RESULT_OK, null);
        assertTrue(pagar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pagar).getResultCode());
        shadowOf(wizard).receiveResult(new Intent(wizard, PagarActivity.class), Activity.RESULT_OK, null);
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
    }

    /** A stay over the night the clocks go forward counts each of its nights, on the wizard and on the summary. */
    @Test
    public void aStayOverTheSpringClockChangeCountsEachNight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        ZoneId newYork = ZoneId.of("America/New_York");
        TimeZone.setDefault(TimeZone.getTimeZone(newYork));
        try {
            ZoneOffsetTransition change = newYork.getRules().nextTransition(Instant.now());
            while (!change.isGap()) change = newYork.getRules().nextTransition(change.getInstant());
            Intent pay = reserve(change.getDateTimeBefore().toLocalDate().minusDays(1));
            assertEquals("2 nights", text(wizard, R.id.txtReservacion));
            assertEquals("2 nights", text(Robolectric.buildActivity(PagarActivity.class, pay).setup().get(), R.id.txtReservacion));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A row of the optional services that shows another service leaves the choice of the one it showed. */
    @Test
    public void anOptionalServiceKeepsItsChoiceWhenItsRowShowsAnother() {
        Service chosen = new Service(), other = new Service();
        chosen.setSelected(true);
        ServiciosOpcionalesAdapter adapter = new ServiciosOpcionalesAdapter(app, 0);
        adapter.setList(Arrays.asList(chosen, other));
        ServiciosOpcionalesAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertTrue(chosen.isSelected());
        assertFalse(row.checkService.isChecked());
    }

    /** A booking whose id leaves no room for the time in the gateway's order number still gets one. */
    @Test
    public void aLongBookingIdStillGetsAnOrderNumber() {
        TPVInfoRequest request = TPVInfoRequest.build("BK123456789", "978");
        request.changeOrderNumber();
        assertEquals("BK123456789-M", request.getOrderNumber());
    }

    /**
     * Searches hotel 1 for a room of two adults and one of an adult and a child from the check-in day for two nights,
     * opens the wizard from the hotel's screen as the search shows it, fills its three steps (checking the holder
     * page on the way, and turning the device there) and books. Returns the intent that opens the payment summary.
     */
    private Intent reserve(LocalDate checkIn) throws IOException {
        SearchAvailability search = new SearchAvailability();
        search.initialice();
        Room second = new Room().initialice();
        second.setAdults(1);
        second.setChildrenAges(new ArrayList<>(Arrays.asList(5)));
        search.getRooms().add(second);
        search.setCheckInDate(checkIn.toString());
        search.setCheckOutDate(checkIn.plusDays(2).toString());
        search.setHotelId(1);
        Hotel hotel = new HotelesRepositoryCloudImpl(app).searchHoteles(search).get(0);
        Intent found = new Intent(app, HotelActivity.class).putExtra("id", 1).putExtra("hotel", Parcels.wrap(hotel))
                .putExtra("search", Parcels.wrap(search));
        HotelActivity hotelActivity = Robolectric.buildActivity(HotelActivity.class, found).setup().get();
        hotelActivity.findViewById(R.id.reservar).performClick();
        Intent intent = shadowOf(hotelActivity).getNextStartedActivity();
        ActivityController<ReservarHabitacionesActivity> controller = Robolectric.buildActivity(ReservarHabitacionesActivity.class, intent).setup();
        wizard = controller.get();

        // Step 1: a page per room, once the countries are there.
        FragmentSelectorHabitaciones selector = fragment(wizard, FragmentSelectorHabitaciones.class);
        waitFor(() -> selector.getCountries() != null);
        List<Fragment> pages = new ArrayList<>(selector.getChildFragmentManager().getFragments());
        pages.sort(Comparator.comparingInt(f -> f.getArguments().getInt("position")));
        View first = pages.get(0).getView(), other = pages.get(1).getView();
        ((Spinner) first.findViewById(R.id.spinnerDieta)).setSelection(1);
        ((Spinner) other.findViewById(R.id.habitacionTipe)).setSelection(1);
        guest(first, "Ana", "Cuba");
        guest(other, "Luis", "Canada");
        waitFor(() -> text(wizard, R.id.txtprice).endsWith(" EUR"));
        wizard.findViewById(R.id.siguiente).performClick();

        // Turning the device keeps the wizard, on this page, with what its pages hold.
        Configuration turned = new Configuration(wizard.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        wizard = controller.get();

        // Step 2: the holder comes from the stored account; a missing surname is asked for, and a country typed
        // wrong survives going back and forth.
        View holder = fragment(wizard, FragmentTitular.class).getView();
        waitFor(() -> "Laura".equals(text(holder, R.id.nombre)));
        assertEquals("Spain", text(holder, R.id.pais));
        set(holder, R.id.apellido, "");
        wizard.findViewById(R.id.siguiente).performClick();
        assertEquals(app.getString(R.string.campo_requerido), ((EditText) holder.findViewById(R.id.apellido)).getError().toString());
        set(holder, R.id.pais, "Spian");
        wizard.findViewById(R.id.anterior).performClick();
        wizard.findViewById(R.id.siguiente).performClick();
        assertEquals("Spian", text(holder, R.id.pais));
        set(holder, R.id.apellido, "Vidal");
        set(holder, R.id.pais, "Spain");
        wizard.findViewById(R.id.siguiente).performClick();

        // Step 3: accept the terms once they are shown, then book.
        View terms = fragment(wizard, FragmentTerminosUso.class).getView();
        waitFor(() -> terms.findViewById(R.id.card).getVisibility() == View.VISIBLE);
        ((RadioButton) terms.findViewById(R.id.acepto)).setChecked(true);
        wizard.findViewById(R.id.reservarEnable).performClick();
        waitFor(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        Intent pay = shadowOf(wizard).getNextStartedActivity();
        assertEquals(PagarActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    private static void guest(View page, String name, String country) {
        set(page, R.id.nombre, name);
        set(page, R.id.apellido, "Ruiz");
        set(page, R.id.pais, country);
    }

    /** "room type, meal plan, guest, guest's country id" of a booked room. */
    private static String line(JsonObject room) {
        JsonObject guest = room.getAsJsonArray("bookedRoomHolders").get(0).getAsJsonObject();
        return room.getAsJsonObject("hotelRoomType").get("name").getAsString() + " "
                + room.getAsJsonObject("mealPlan").get("code").getAsString() + " " + guest.get("name").getAsString() + " "
                + guest.getAsJsonObject("country").get("id").getAsInt();
    }

    /** Opens the payment page the summary started. */
    private static TPVActivity tpv(PagarActivity pagar) {
        Intent intent = shadowOf(pagar).getNextStartedActivity();
        assertEquals(TPVActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TPVActivity.class, intent).setup().get();
    }

    /**
     * Plays the browser: posts the page's payment form to the gateway, hands the address it redirects to to the page's
     * WebViewClient (which must keep the browser from loading it) and presses the button of the dialog shown.
     */
    private static String answerOfGateway(TPVActivity tpv) throws IOException {
        WebView webView = tpv.findViewById(com.melsalix.tpv.R.id.wvNavigator);
        String html = page(tpv);
        Matcher action = Pattern.compile("action='([^']*)'").matcher(html);
        assertTrue(action.find());
        StringBuilder form = new StringBuilder();
        Matcher input = Pattern.compile("<input name='([^']*)' type='hidden' value='([^']*)' />").matcher(html);
        while (input.find())
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(input.group(1), "UTF-8")).append('=')
                    .append(URLEncoder.encode(android.text.Html.fromHtml(input.group(2)).toString(), "UTF-8"));
        HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(303, post.getResponseCode());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, post.getHeaderField("Location")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tpv.isFinishing());
        return message;
    }

    private static String page(TPVActivity tpv) {
        WebView webView = tpv.findViewById(com.melsalix.tpv.R.id.wvNavigator);
        return new String(Base64.decode(shadowOf(webView).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static String order(TPVActivity tpv) {
        Matcher m = Pattern.compile("Ds_Merchant_Order\\]' type='hidden' value='(\\d+)'").matcher(page(tpv));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The bookings the stand-in server holds for customer 7, read as the session. */
    private JsonArray bookingsOf7() throws IOException {
        URL url = new URL(rule.server.baseUrl() + "hotel/booking?holderCustomerId=7");
        HttpURLConnection get = (HttpURLConnection) url.openConnection();
        get.setRequestProperty("Authorization", app.sessionInstance.getSession().getToken());
        try (InputStreamReader in = new InputStreamReader(get.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("elements");
        }
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return type.cast(fm.getFragments().stream().filter(type::isInstance).findFirst().orElseThrow(AssertionError::new));
    }

    private static void set(View parent, int id, String value) {
        ((TextView) parent.findViewById(id)).setText(value);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
