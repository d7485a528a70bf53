package com.melsalix.cubanacan.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.migration.Session;
import com.melsalix.cubanacan.presentation.ui.activity.LoginActivity;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture: a session, a customer and bookings on the stand-in server, the stored account, a
 * Google login, and what a screen shows.
 */
final class Crs {

    static String token;

    /** Opens a session, as the splash does, and keeps it in the app; no account is stored. */
    static void session() throws IOException {
        new AccountRepositoryStorageImpl().deleteAccount();
        token = call("POST", "login", "{\"username\":\"appmovil\",\"password\":\"YOUR_PASSWORD\"}").get("token").getAsString();
        Session session = new Session();
        session.setToken(token);
        CubanacanApplication.getInstance().sessionInstance.saveSession(session);
    }

    /** Registers Ana Pérez from Spain, ana@example.com with password secreto12; returns her id. */
    static long customer() throws IOException {
        String email = "ana@example.com", password = "secreto12";
        return call("POST", "sales/direct-customer", "{\"firstName\":\"Ana\",\"lastName\":\"Pérez\",\"address\":\"Calle 1\","
                + "\"country\":{\"id\":2},\"locale\":\"es_ES\",\"contacts\":[{\"type\":\"Email\",\"value\":\"" + email + "\"}],"
                + "\"userAccount\":{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}}").get("id").getAsLong();
    }

    /** Stores Ana's account, with this password, as the app keeps a logged-in user. */
    static void store(long id, String password) {
        Account account = new Account();
        account.setId(id);
        account.setName("Ana");
        account.setLastname("Pérez");
        account.setAddress("Calle 1");
        account.setCountry(2);
        account.setLanguage("es-ES");
        account.setEmail("ana@example.com");
        account.setPassword(password);
        new AccountRepositoryStorageImpl().update(account);
    }

    /** Logs in with Google (the sign-in stand-in's picker answering with this email), as from the drawer header. */
    static LoginActivity google(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.google_login_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, picker.intent.getAction());
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, email).putExtra(GoogleSignInApi.EXTRA_GIVEN_NAME, "Luis")
                .putExtra(GoogleSignInApi.EXTRA_FAMILY_NAME, "Gómez").putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "google-id-token"));
        return login;
    }

    /** Books one room of Hotel Plaza Vieja for the customer, two nights from days ahead; returns the BookingResponse. */
    static JsonObject book(long customer, int days) throws IOException {
        LocalDate in = LocalDate.now().plusDays(days);
        return call("POST", "hotel/booking", "{\"bookingHolder\":{\"customer\":{\"id\":" + customer + "}},\"checkIn\":\"" + in
                + "\",\"checkOut\":\"" + in.plusDays(2) + "\",\"hotel\":{\"id\":2},\"currency\":{\"id\":1},\"bookedRooms\":["
                + "{\"hotelRoomType\":{\"id\":201},\"mealPlanPrice\":{\"mealPlan\":{\"id\":1}},\"roomCount\":1,"
                + "\"searchCriteria\":{\"adults\":2,\"childrenAges\":[]},\"bookedRoomHolders\":[{\"name\":\"Ana Pérez\"}]}]}");
    }

    /** Sends the booking's payment form to the card gateway, as the TPV web page would. */
    static void pay(JsonObject booking) throws IOException {
        JsonObject p = booking.getAsJsonObject("paymentResponse");
        String form = "operation[Ds_Merchant_Order]=" + p.get("orderNumber").getAsString()
                + "&operation[Ds_Merchant_Amount]=" + p.get("totalAmountInCents").getAsString()
                + "&operation[Ds_Merchant_MerchantSignature]=" + URLEncoder.encode(p.get("merchantSignature").getAsString(), "UTF-8")
                + "&operation[Ds_Merchant_UrlOK]=ok&operation[Ds_Merchant_UrlKO]=ko";
        HttpURLConnection c = open("POST", new URL(p.get("dispatchUrl").getAsString()), form);
        c.setInstanceFollowRedirects(false);
        if (c.getResponseCode() != 303) throw new IOException("gateway answered " + c.getResponseCode());
    }

    static JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection c = open(method, new URL(System.getProperty("cubanacan.api.url") + path), body);
        if (c.getResponseCode() != 200) throw new IOException(method + " " + path + ": " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static HttpURLConnection open(String method, URL url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", String.valueOf(token));
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** Whether a TextView under root shows exactly this text (CookieBar messages, rows). */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The first TextView (or Button) under root showing exactly this text, else null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
