/*
 * Drives the real MainActivity, ConfiguracionActivity and TerminosActivity under Robolectric to
 * check switching the language and loading the terms. The first test opens the settings from the
 * drawer, picks the first entry in the language dialog, hands the result back to MainActivity, and
 * checks that the drawer and a fresh settings screen now show Spanish text. The second test stores
 * es_ES under the codification preference before launch, opens the terms from the drawer, and
 * waits for the WebView to receive the server's Spanish page.
 */
package com.melsalix.cubanacan.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.ConfiguracionActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.activity.TerminosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the language from the drawer's settings, and reading the terms from the drawer, on a
 * device set to English (Robolectric's en_US).
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTermsTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Returns the navigation view's menu, which the tests use both to read item titles and to fire
     * items as a tap would.
     */
    private static Menu drawer(Activity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void choosingSpanishInSettingsShowsTheScreensInSpanish() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Settings", drawer(main.get()).findItem(R.id.nav_configuracion).getTitle().toString());

        // Fires the settings item as a tap would; MainActivity starts the settings screen for a
        // result.
        drawer(main.get()).performIdentifierAction(R.id.nav_configuracion, 0);
        ShadowActivity.IntentForResult opened = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ConfiguracionActivity.REQUEST_CONFIGURACION, opened.requestCode);
        ConfiguracionActivity settings = Robolectric.buildActivity(ConfiguracionActivity.class, opened.intent).setup().get();
        TextView language = settings.findViewById(R.id.nameLenguaje);
        assertEquals("English", language.getText().toString());
        settings.findViewById(R.id.lenguaje).performClick();
        // Item 0 of the language dialog is Spanish, as the next assertion shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Español", language.getText().toString());
        // The settings screen must set RESULT_OK, which is what is handed back to MainActivity
        // below.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // Robolectric does not pass results between activities, so the result is delivered by
        // hand; idle then runs whatever main posted on the main looper in response, before the
        // title is read.
        shadowOf(main.get()).receiveResult(opened.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Configuración", drawer(main.get()).findItem(R.id.nav_configuracion).getTitle().toString());
        // A new settings screen started without an intent must also show the saved language.
        ConfiguracionActivity again = Robolectric.buildActivity(ConfiguracionActivity.class).setup().get();
        assertEquals("Configuración", again.getSupportActionBar().getTitle().toString());
        assertEquals("Español", ((TextView) again.findViewById(R.id.nameLenguaje)).getText().toString());
    }

    @Test
    public void termsComeFromTheServerInTheChosenLanguage() {
        // commit writes the preference synchronously, so the value is saved before MainActivity
        // starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("codification", "es_ES").commit();
        // MainActivity is started with the intent the splash screen produced after opening the
        // session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInServerRule.logInFromSplash()).setup().get();

        drawer(main).performIdentifierAction(R.id.nav_terminos, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        TerminosActivity terms = Robolectric.buildActivity(TerminosActivity.class, opened).setup().get();
        WebView page = terms.findViewById(R.id.webViewId);
        // The page is loaded into the WebView only after the server answers, hence the wait.
        StandInServerRule.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("Términos y condiciones", terms.getSupportActionBar().getTitle().toString());
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("La reserva queda confirmada al recibirse el pago."));
    }
}
