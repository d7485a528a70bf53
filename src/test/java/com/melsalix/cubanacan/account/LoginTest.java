/*
 * Drives the login flows under Robolectric against the server that StandInServerRule provides:
 * each test builds activities, taps views, waits with waitFor for asynchronous work, then checks
 * the activity result, the drawer header's name and what AccountRepositoryStorageImpl holds. setUp
 * keeps the customer id that Crs.customer returns, so stored ids can be compared against it. The
 * helpers find the header, read its name, drive the login form, and map the stored account to the
 * domain model or to null.
 */
package com.melsalix.cubanacan.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.mapper.AccountDataMapper;
import com.melsalix.cubanacan.presentation.ui.activity.LoginActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.presentation.ui.activity.RegistroActivity;
import com.melsalix.cubanacan.presentation.ui.customviews.HeaderNavigationView;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentLogin;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import static com.melsalix.cubanacan.StandInServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in from the drawer header (email and password, or Google), and removing the stored account.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Logins of the email used below must end with this id stored, or the id assertions fail.
     */
    private long id;

    @Before
    public void setUp() throws Exception {
        Crs.session();
        id = Crs.customer();
    }

    /**
     * Takes header view 0 of the NavigationView; the cast throws ClassCastException if the
     * layout's header is not a HeaderNavigationView.
     */
    private static HeaderNavigationView header(MainActivity main) {
        return (HeaderNavigationView) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static String name(MainActivity main) {
        return ((TextView) header(main).findViewById(R.id.nameUser)).getText().toString();
    }

    private static LoginActivity emailLogin(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first tap only opens the form without checking any field (see the fragment test), so
        // the fields are filled after it.
        login.findViewById(R.id.btnRegistro).performClick();
        ((EditText) login.findViewById(R.id.correo)).setText(email);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        // This second tap checks the fields and, if they pass, starts the login, which ends
        // asynchronously, so callers wait on it.
        login.findViewById(R.id.btnRegistro).performClick();
        return login;
    }

    /**
     * loadAccount gives null when nothing is stored; null is passed through rather than mapped, so
     * tests can assertNull.
     */
    private static Account stored() {
        com.melsalix.cubanacan.storage.model.Account a = new AccountRepositoryStorageImpl().loadAccount();
        return a == null ? null : AccountDataMapper.transform(a);
    }

    @Test
    public void logInWithEmailAndPasswordFromTheDrawerHeader() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        header(main).findViewById(R.id.lnyLogin).performClick();
        // Robolectric only records started activities, so the LoginActivity is built separately by
        // the helper.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = emailLogin("ana@example.com", "secreto12");
        // waitFor polls until the login activity calls finish, after the server has answered.
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Account account = stored();
        assertEquals(id, (long) account.getId());
        assertEquals("secreto12", account.getPassword());
        // The header of the main screen, still open, shows the name even though the login ran in
        // another activity; the next test ties this to the header's EventBus registration.
        assertEquals("Ana Pérez", name(main));
    }

    /** The header of a drawer whose screen is gone no longer follows logins. */
    @Test
    public void aGoneScreensHeaderNoLongerFollowsLogins() {
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        HeaderNavigationView header = header(gone.get());
        // The lifecycle is run down in the order a real teardown uses.
        gone.pause().stop().destroy();
        // Once the screen is destroyed, the header is off the default EventBus, so later login
        // events no longer reach it.
        assertFalse(EventBus.getDefault().isRegistered(header));
    }

    /** The login form fragment opens at the first tap of its button and checks its fields at each later one. */
    @Test
    public void theLoginFormFragmentChecksItsFieldsAtEachTap() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is set before the fragment inflates its layout.
        host.setTheme(R.style.AppTheme);
        FragmentLogin form = new FragmentLogin();
        // commitNow adds the fragment at once, so getView is not null on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        View button = form.getView().findViewById(R.id.btnRegistro);
        EditText email = form.getView().findViewById(R.id.correo);
        button.performClick();
        assertNull(email.getError());
        button.performClick();
        assertEquals(host.getString(R.string.campo_requerido), email.getError());
        // Clearing the error shows that the third tap sets it again, rather than the second tap's
        // error being left in place.
        email.setError(null);
        button.performClick();
        assertEquals(host.getString(R.string.campo_requerido), email.getError());
    }

    @Test
    public void theServerHashDecidesThePassword() {
        // One character away from the accepted password: the login is refused, the activity stays
        // open and nothing is stored.
        LoginActivity login = emailLogin("ana@example.com", "secreto13");
        waitFor(() -> Crs.shows(login.getWindow().getDecorView(), login.getString(R.string.usuario_no_valido)));
        assertFalse(login.isFinishing());
        assertNull(stored());
    }

    @Test
    public void theFormWantsBothFieldsAndARealEmail() {
        // With empty fields both get campo_requerido at the helper's second tap; no wait is
        // needed, because the checks run during the click.
        LoginActivity login = emailLogin("", "");
        assertEquals(login.getString(R.string.campo_requerido), ((EditText) login.findViewById(R.id.correo)).getError());
        assertEquals(login.getString(R.string.campo_requerido), ((EditText) login.findViewById(R.id.pass)).getError());

        ((EditText) login.findViewById(R.id.correo)).setText("ana.example.com");
        ((EditText) login.findViewById(R.id.pass)).setText("secreto12");
        login.findViewById(R.id.btnRegistro).performClick();
        // An address without "@" gets correo_valido, while the filled password passes.
        assertEquals(login.getString(R.string.correo_valido), ((EditText) login.findViewById(R.id.correo)).getError());
        assertFalse(login.isFinishing());
    }

    @Test
    public void googleLoginOfAKnownEmailStoresItsAccount() {
        // The email belongs to setUp's customer, so the login finishes with RESULT_OK and that id
        // is stored.
        LoginActivity login = Crs.google("ana@example.com");
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(id, (long) stored().getId());
    }

    @Test
    public void googleLoginOfANewEmailOpensTheRegistrationPrefilled() {
        LoginActivity login = Crs.google("luis@example.com");
        // peek leaves the intent in place for the get on the next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegistroActivity.REQUEST_REGISTRO, next.requestCode);
        // The extra is wrapped with Parceler; the form receives the email and a name, and storage
        // stays empty until registration ends.
        Account account = Parcels.unwrap(next.intent.getParcelableExtra("account"));
        assertEquals("luis@example.com", account.getEmail());
        assertEquals("Luis", account.getName());
        assertNull(stored());
    }

    @Test
    public void removeTheStoredAccountFromTheHeaderMenu() {
        // Storing before MainActivity is built means the header shows the name from the start.
        Crs.store(id, "secreto12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ana Pérez", name(main));

        // The menu handler is called directly with a RoboMenuItem, without opening the popup menu.
        header(main).onMenuItemClick(new RoboMenuItem(R.id.delete_account));

        assertNull(stored());
        // After removal the header falls back to user_loguot, and lnyLogin again starts
        // LoginActivity.
        assertEquals(main.getString(R.string.user_loguot), name(main));
        header(main).findViewById(R.id.lnyLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
