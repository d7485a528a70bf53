package com.melsalix.cubanacan.data;

import android.content.Context;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.network.retrofit.repository.migration.AccountRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.CountryRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.LoginActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.RegistroActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.LoginActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.presenter.impl.ReistroActivityPresenterImpl;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.PaisesRepositoryStorageImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.melsalix.cubanacan.data.Screen.EXECUTOR;
import static com.melsalix.cubanacan.data.Screen.MAIN;
import static org.junit.Assert.assertEquals;

/**
 * Direct customers: registering, logging in (the app checks the password against the server's bcrypt hash), and
 * changing their data.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    private final AccountRepositoryCloudImpl cloud = new AccountRepositoryCloudImpl(app);
    private final AccountRepositoryStorageImpl storage = new AccountRepositoryStorageImpl(app);

    @Test
    public void customersRegisterLogInAndChangeTheirData() {
        Screen.logIn();
        Screen.clear(com.melsalix.cubanacan.storage.model.Account.class);
        Screen r = new Screen();
        RegistroActivityPresenter registro = new ReistroActivityPresenterImpl(EXECUTOR, MAIN, r.as(RegistroActivityPresenter.View.class),
                new PaisesRepositoryStorageImpl(app), new CountryRepositoryCloudImpl(app), cloud, storage);
        registro.registerAccount(account(null, "Ana", "ana@example.com", "s3cret"));
        long id = r.<Long>await("onRegisterAccountSuccessful");

        assertEquals("onLoginUserFail", logIn("ana@example.com", "secret"));
        assertEquals("onLoginUserSuccesful", logIn("ana@example.com", "s3cret"));
        assertEquals(id, (long) storage.loadAccount().getId());
        assertEquals("s3cret", storage.loadAccount().getPassword());

        registro.updateDataAccount(account(id, "Ana Maria", "ana@example.com", "s3cret"));
        assertEquals("Ana Maria", r.<Account>await("onUpdateDataAccountSuccesfull").getName());
        assertEquals("onLoginUserSuccesful", logIn("ana@example.com", "s3cret"));

        // Signing in with Google finds the customer by email; a second registration of the email is refused.
        Screen g = new Screen();
        new LoginActivityPresenterImpl(EXECUTOR, MAIN, g.as(LoginActivityPresenter.View.class), cloud, storage)
                .checkEmailExist("ana@example.com", "google-id-token");
        assertEquals("Ana Maria", g.<Account>await("onCheckEmailExistSuccesfull").getName());
        registro.registerAccount(account(null, "Otra", "ana@example.com", "x"));
        r.await("onRegisterAccountException");
    }

    /** Logs in from the login screen; gives the view's answer. */
    private String logIn(String email, String password) {
        Screen l = new Screen();
        new LoginActivityPresenterImpl(EXECUTOR, MAIN, l.as(LoginActivityPresenter.View.class), cloud, storage)
                .loginUser(account(null, null, email, password));
        StandInServerRule.waitFor(() -> l.calls() > 0);
        return l.firstCall();
    }

    static Account account(Long id, String name, String email, String password) {
        Account a = new Account();
        a.setId(id);
        a.setName(name);
        a.setLastname("Diaz");
        a.setEmail(email);
        a.setPassword(password);
        a.setAddress("Calle 10, Madrid");
        a.setCountry(2);
        return a;
    }
}
