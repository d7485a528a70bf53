/*
 * Drives RegistroActivity under Robolectric for new registrations and for edits, checking the
 * outcome both on the server through Crs.call and in storage through AccountRepositoryStorageImpl.
 * open builds the form from an intent and waits until the country field has its adapter; fill
 * types every field and taps the fab, so each fill is a submission. Tests then either wait for the
 * activity to finish or read the field errors it set.
 */
package com.melsalix.cubanacan.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.LoginActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.activity.RegistroActivity;
import com.melsalix.cubanacan.presentation.ui.customviews.HeaderNavigationView;
import com.melsalix.cubanacan.storage.model.Account;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import static com.melsalix.cubanacan.StandInServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering from the login screen, editing the account from the drawer header, and the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

    /**
     * JUnit needs the rule public, and a new one comes with each test instance.
     */
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // No customer is created here: registration creates one, and the edit test makes its own.
        Crs.session();
    }

    /** Opens the form and waits for the server's countries. */
    private static RegistroActivity open(Intent intent) {
        // The intent sets the mode: the login screen's for-result intent, the header's intent with
        // isEdit, or an empty one.
        RegistroActivity registro = Robolectric.buildActivity(RegistroActivity.class, intent).setup().get();
        // The countries come from the server, and fill types a country name, so the list must be
        // loaded before filling.
        waitFor(() -> ((AutoCompleteTextView) registro.findViewById(R.id.pais)).getAdapter() != null);
        return registro;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * The email goes into both email fields, while password and again let a test make the
     * confirmation differ. Spinner position 2 is the language that the registration test later
     * finds stored as "en-US".
     */
    private static void fill(RegistroActivity registro, String email, String password, String again) {
        type(registro, R.id.nombre, "Luis");
        type(registro, R.id.apellido, "Gómez");
        type(registro, R.id.direccion, "Calle 2");
        // This country name ends up as country id 3 on the server's customer in the registration
        // test.
        type(registro, R.id.pais, "Canada");
        ((AppCompatSpinner) registro.findViewById(R.id.idioma)).setSelection(2);
        type(registro, R.id.correo, email);
        type(registro, R.id.repita_correo, email);
        type(registro, R.id.pass, password);
        type(registro, R.id.repite_pass, again);
        registro.findViewById(R.id.fab).performClick();
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // btnCrear starts RegistroActivity for a result with REQUEST_REGISTRO.
        login.findViewById(R.id.btnCrear).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegistroActivity.REQUEST_REGISTRO, next.requestCode);

        // Robolectric only records the intent, so it is replayed into a built activity.
        RegistroActivity registro = open(next.intent);
        fill(registro, "luis@example.com", "clave-larga", "clave-larga");
        waitFor(registro::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(registro).getResultCode());
        // The server record is read by email, and its id must equal the stored one, so storage
        // holds the customer that was just created.
        JsonObject customer = Crs.call("GET", "sales/direct-customer/luis@example.com", null);
        assertEquals(3, customer.getAsJsonObject("country").get("id").getAsInt());
        Account stored = new AccountRepositoryStorageImpl().loadAccount();
        assertEquals(customer.get("id").getAsInt(), (int) stored.getId());
        assertEquals("clave-larga", stored.getPassword());
        assertEquals("en-US", stored.getLanguage());
    }

    @Test
    public void editTheAccountFromTheHeaderMenu() throws Exception {
        long id = Crs.customer();
        // The account is stored before MainActivity is built, so the header menu acts on it.
        Crs.store(id, "secreto12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HeaderNavigationView header = (HeaderNavigationView) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        header.onMenuItemClick(new RoboMenuItem(R.id.edit_account));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isEdit", false));

        RegistroActivity registro = open(intent);
        // In edit mode the form arrives filled, country included.
        assertEquals("Spain", ((AutoCompleteTextView) registro.findViewById(R.id.pais)).getText().toString());
        // Submitting with nothing changed shows no_cambios and keeps the form open.
        registro.findViewById(R.id.fab).performClick();
        assertTrue(Crs.shows(registro.getWindow().getDecorView(), registro.getString(R.string.no_cambios)));
        assertFalse(registro.isFinishing());

        // A changed last name lets the submit go through; the server record, storage and header
        // must all carry it.
        type(registro, R.id.apellido, "Pérez Ruiz");
        registro.findViewById(R.id.fab).performClick();
        waitFor(registro::isFinishing);

        assertEquals("Pérez Ruiz", Crs.call("GET", "sales/direct-customer/ana@example.com", null).get("lastName").getAsString());
        assertEquals("Pérez Ruiz", new AccountRepositoryStorageImpl().loadAccount().getLastname());
        // The header caught before editing is the one updated, so the change reaches the live
        // header without rebuilding MainActivity.
        assertEquals("Ana Pérez Ruiz", ((TextView) header.findViewById(R.id.nameUser)).getText().toString());
        assertTrue(Crs.shows(main.getWindow().getDecorView(), main.getString(R.string.cuenta_actualizada)));
    }

    @Test
    public void theFormChecksEveryFieldBeforeRegistering() {
        // An empty intent opens a blank new registration.
        RegistroActivity registro = open(new Intent());
        // fill has already submitted once; the name is then emptied and the form tapped again, and
        // a single tap reports both the name and the email errors.
        fill(registro, "luis.example.com", "clave-larga", "clave-larga");
        type(registro, R.id.nombre, "");
        registro.findViewById(R.id.fab).performClick();
        assertEquals(registro.getString(R.string.campo_requerido), error(registro, R.id.nombre));
        assertEquals(registro.getString(R.string.correo_valido), error(registro, R.id.correo));

        // A valid email but a mismatched confirmation sets pass_coincide on repite_pass, and the
        // form stays open.
        fill(registro, "luis@example.com", "clave-larga", "clave-corta");
        assertEquals(registro.getString(R.string.pass_coincide), error(registro, R.id.repite_pass));
        assertFalse(registro.isFinishing());
    }
}
