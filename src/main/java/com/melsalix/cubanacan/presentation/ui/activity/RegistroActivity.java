/*
 * Collects customer data in a form, checks it, and asks a presenter either to register a new
 * account or to update an existing one, then to store the result on the device. onCreate reads an
 * "isEdit" flag and an optional wrapped Account from the Intent, fills the fields from that
 * account and locks the email fields, and init then builds the presenter and asks it for
 * countries. The button runs validate, which copies field values into the shared account field,
 * and then calls registerAccount or updateDataAccount. The presenter answers through the View
 * callbacks, whose success paths end in storeAccount and then onStoreAccountSuccessfull, which
 * sets RESULT_OK, finishes and posts a message and the account on EventBus. The chosen country is
 * tracked apart from the text, in codeCountry, by the autocomplete listeners.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.network.retrofit.repository.migration.AccountRepositoryCloudImpl;
import com.melsalix.cubanacan.network.retrofit.repository.migration.CountryRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.notification.Message;
import com.melsalix.cubanacan.presentation.presenter.RegistroActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.RegistroActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentDialogBuscando;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.storage.repository.PaisesRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.Validators;
import com.melsalix.cubanacan.util.crash.report.ReportFactory;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.aviran.cookiebar2.CookieBar;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class RegistroActivity extends LocaleLanguajeActivity implements RegistroActivityPresenter.View {

    /**
     * Public request code, not read in this class; a caller starting this screen for a result gets
     * RESULT_OK after a stored account or RESULT_CANCELED on back.
     */
    public static final int REQUEST_REGISTRO = 68;

    private EditText
            nombre,
            apellido,
            direccion,
            correo,
            repita_correo,
            pass,
            repite_pass;
    private AppCompatSpinner idioma;
    private AutoCompleteTextView pais;
    private AppCompatButton fab;
    private RegistroActivityPresenter registroActivityPresenter;
    /**
     * Set from the presenter's country list; the three string lists below are built from it in one
     * loop, so index i in each belongs to the same Country.
     */
    private List<Country> countries;
    private List<String> stringListCountries;
    private List<String> stringCodesCountries;
    private List<String> stringIdsCountries;
    private ArrayAdapter<String> adapterCountries;
    /**
     * Holds the selected country's id as a string, taken from stringIdsCountries rather than the
     * code list; null or empty means no valid country, and validate parses it with
     * Integer.valueOf.
     */
    private String codeCountry;
    /**
     * Stays false until the first validate; after that, text that matches no country name clears
     * codeCountry and shows an error, so none appears while the user types before the first
     * submit.
     */
    boolean inValidateMode;

    /**
     * The working object that validate writes each valid field into and that is sent to the
     * presenter.
     */
    private Account account;
    /**
     * Snapshot taken in onCreate before any edits, compared with account to decide whether an
     * update call is needed.
     */
    private Account oldAccount;
    /**
     * Set true only in the edit path of the button; onStoreAccountSuccessfull reads it to pick the
     * welcome or the updated message.
     */
    private boolean update;
    private boolean calledToEdit;

    /**
     * A new dialog is made for each request, and every presenter callback that ends a request
     * dismisses it.
     */
    private FragmentDialogBuscando fragmentDialogBuscando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_cuenta);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        nombre = (EditText) findViewById(R.id.nombre);
        apellido = (EditText) findViewById(R.id.apellido);
        direccion = (EditText) findViewById(R.id.direccion);
        pais = (AutoCompleteTextView) findViewById(R.id.pais);
        idioma = (AppCompatSpinner) findViewById(R.id.idioma);
        correo = (EditText) findViewById(R.id.correo);
        repita_correo = (EditText) findViewById(R.id.repita_correo);
        pass = (EditText) findViewById(R.id.pass);
        repite_pass = (EditText) findViewById(R.id.repite_pass);
        fab = (AppCompatButton) findViewById(R.id.fab);

        // A missing extra gives false, so the screen opens in creation mode.
        calledToEdit = getIntent().getBooleanExtra("isEdit", false);
        // Null in plain creation; when present, its values fill the form below.
        account = Parcels.unwrap(getIntent().getParcelableExtra("account"));

        if (calledToEdit) {
            getSupportActionBar().setTitle(getString(R.string.modificar_cuenta));
            fab.setText(R.string.modificar_cuenta);
        } else {
            getSupportActionBar().setTitle(getString(R.string.crear_cuenta));
            fab.setText(R.string.crear_cuenta);
        }

        if (account != null) {

            // The clone is taken before validate writes into account, so the later equals check
            // can see the user's edits.
            oldAccount = account.clone();

            if (!TextUtils.isEmpty(account.getName())) {
                nombre.setText(account.getName());
            }
            if (!TextUtils.isEmpty(account.getLastname())) {
                apellido.setText(account.getLastname());
            }
            if (!TextUtils.isEmpty(account.getAddress())) {
                direccion.setText(account.getAddress());
            }
            if (!TextUtils.isEmpty(account.getEmail())) {
                correo.setText(account.getEmail());
                repita_correo.setText(account.getEmail());
            }
            if (!TextUtils.isEmpty(account.getLanguage())) {
                // Compares only the part before the first "-", ignoring case, so an entry like
                // "en-US" matches an account language "EN"; the loop does not break, so if several
                // entries match, the last one is selected.
                String[] langs = getResources().getStringArray(R.array.idiomas);
                for (int i=0; i<langs.length; i++) {
                    if (TextUtils.equals(langs[i].split("-")[0].toUpperCase(), account.getLanguage().split("-")[0].toUpperCase())) {
                        idioma.setSelection(i);
                    }
                }
            }
            if (!TextUtils.isEmpty(account.getPassword())) {
                pass.setText(account.getPassword());
                repite_pass.setText(account.getPassword());
            }

            // Disabled whenever an account is passed in, edit flag or not; validate still reads
            // and checks both fields.
            correo.setEnabled(false);
            repita_correo.setEnabled(false);

        }

        // Runs after the views and account are set, because the country callback reads account to
        // preselect its country.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon in the toolbar takes the same path as back, so it also returns
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed closes the screen, so the caller receives it.
        setResult(RESULT_CANCELED);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fab.getWindowToken(), 0);
        super.onBackPressed();
    }

    private void init() {

        // The presenter gets an executor, a main-thread handle, this view, and a local and a cloud
        // repository each for countries and accounts; its results come back only through the View
        // methods below.
        registroActivityPresenter = new RegistroActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this,
                new PaisesRepositoryStorageImpl(this), new CountryRepositoryCloudImpl(this),
                new AccountRepositoryCloudImpl(this), new AccountRepositoryStorageImpl(this));

        // Starts the country load; the list arrives in onLoadPaisesSuccessful, and failures go to
        // onLoadPaisesFail or onLoadPaisesException.
        registroActivityPresenter.loadPaises();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creation path: any valid form is sent, with no comparison against a snapshot.
                if (!calledToEdit) {
                    if (validate()) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(fab.getWindowToken(), 0);

                        // The dialog cannot be cancelled, so the user waits for a register
                        // callback, each of which dismisses it.
                        fragmentDialogBuscando = new FragmentDialogBuscando();
                        fragmentDialogBuscando.setCancelable(false);
                        fragmentDialogBuscando.setText(getString(R.string.registrando));
                        fragmentDialogBuscando.show(getSupportFragmentManager(), "buscando");

                        // This is the object validate filled, and created itself if account was
                        // null.
                        registroActivityPresenter.registerAccount(account);
                    }
                } else {
                    // Set before validate and never reset, so later stores in this screen count as
                    // updates.
                    update = true;
                    if (validate()) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(fab.getWindowToken(), 0);
                        // Only a changed account reaches the server; what counts as a change
                        // depends on Account.equals.
                        if (!account.equals(oldAccount)) {
                            fragmentDialogBuscando = new FragmentDialogBuscando();
                            fragmentDialogBuscando.setCancelable(false);
                            fragmentDialogBuscando.setText(getString(R.string.registrando));
                            fragmentDialogBuscando.show(getSupportFragmentManager(), "buscando");
                            registroActivityPresenter.updateDataAccount(account);
                        } else {
                            // Nothing changed: a short notice, no server call, and the screen
                            // stays open.
                            CookieBar.Build(RegistroActivity.this)
                                    .setDuration(1000)
                                    .setIcon(R.mipmap.ic_launcher)
                                    .setMessage(R.string.no_cambios)
                                    .setBackgroundColor(R.color.colorInfoToast)
                                    .setTitleColor(R.color.white)
                                    .setLayoutGravity(Gravity.BOTTOM)
                                    .show();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a certificate install returns RESULT_OK, the country list is requested again.
        if (requestCode == CertificadoActivity.CERTIFICATE_INSTALL
                && resultCode == Activity.RESULT_OK) {
            registroActivityPresenter.loadPaises();
        }
    }

    /**
     * Checks fields from the bottom of the form to the top and stores each valid value in account
     * even when other fields fail, so account can be partly updated after a false result. Each
     * failing field gets an error and becomes focusView, so the last one checked, the topmost
     * failing field, gets focus. Returns true only when every check passes.
     */
    public boolean validate() {

        boolean valid = true;
        // Once set, it stays true for the life of the screen and turns on the country text checks.
        inValidateMode = true;

        EditText focusView = null;

        // In creation mode the account is made on the first validate and reused on later taps.
        if (account == null) {
            account = new Account();
        }

        // The repeat field must be filled, equal the password and be longer than 7 characters:
        // "abc12345" (8) is stored, "abc1234" (7) fails; the stored password comes from this
        // field.
        if (!TextUtils.isEmpty(repite_pass.getText().toString())) {
            if (TextUtils.equals(pass.getText().toString(), repite_pass.getText().toString())) {
                if (repite_pass.getText().toString().length() > 7) {
                    account.setPassword(repite_pass.getText().toString());
                } else {
                    valid = false;
                    focusView = repite_pass;
                    repite_pass.setError(getString(R.string.pass_corto));
                }
            } else {
                valid = false;
                focusView = repite_pass;
                repite_pass.setError(getString(R.string.pass_coincide));
            }
        } else {
            valid = false;
            focusView = repite_pass;
            repite_pass.setError(getString(R.string.campo_requerido));
        }

        // The password field is checked on its own as well, so both fields can show errors at
        // once.
        if (!TextUtils.isEmpty(pass.getText().toString())) {
            if (pass.getText().toString().length() <= 7) {
                valid = false;
                focusView = pass;
                pass.setError(getString(R.string.pass_corto));
            }
        } else {
            valid = false;
            focusView = pass;
            pass.setError(getString(R.string.campo_requerido));
        }

        // The email is stored from the repeat field only when both fields match and
        // Validators.isRealEmail accepts it.
        if (!TextUtils.isEmpty(repita_correo.getText().toString())) {
            if (TextUtils.equals(correo.getText().toString(), repita_correo.getText().toString())) {
                if (Validators.isRealEmail(repita_correo.getText().toString())) {
                    account.setEmail(repita_correo.getText().toString());
                } else {
                    valid = false;
                    focusView = repita_correo;
                    repita_correo.setError(getString(R.string.correo_valido));
                }
            } else {
                valid = false;
                focusView = repita_correo;
                repita_correo.setError(getString(R.string.correo_coincide));
            }

        } else {
            valid = false;
            focusView = repita_correo;
            repita_correo.setError(getString(R.string.campo_requerido));
        }

        if (!TextUtils.isEmpty(correo.getText().toString())) {
            if (!Validators.isRealEmail(correo.getText().toString())) {
                valid = false;
                focusView = correo;
                correo.setError(getString(R.string.correo_valido));
            }
        } else {
            valid = false;
            focusView = correo;
            correo.setError(getString(R.string.campo_requerido));
        }

        // Position 0 counts as no choice; position 2, for example, stores the idiomas entry at
        // index 2. On failure the spinner opens itself and focusView is not changed.
        if (idioma.getSelectedItemPosition() > 0) {
            String[] data = getResources().getStringArray(R.array.idiomas);
            account.setLanguage(data[idioma.getSelectedItemPosition()]);
        } else {
            idioma.performClick();
            valid = false;
        }

        // Reads codeCountry, which the listeners set, not the text in the field.
        if (!TextUtils.isEmpty(codeCountry)) {
            account.setCountry(Integer.valueOf(codeCountry));
        } else {
            valid = false;
            focusView = pais;
            pais.setError(getString(R.string.campo_requerido));
        }

        if (!TextUtils.isEmpty(direccion.getText().toString())) {
            account.setAddress(direccion.getText().toString());
        } else {
            valid = false;
            focusView = direccion;
            direccion.setError(getString(R.string.campo_requerido));
        }

        if (!TextUtils.isEmpty(apellido.getText().toString())) {
            account.setLastname(apellido.getText().toString());
        } else {
            valid = false;
            focusView = apellido;
            apellido.setError(getString(R.string.campo_requerido));
        }

        if (!TextUtils.isEmpty(nombre.getText().toString())) {
            account.setName(nombre.getText().toString());
        } else {
            valid = false;
            focusView = nombre;
            nombre.setError(getString(R.string.campo_requerido));
        }

        // Null only when every text field passed.
        if (focusView != null) {
            focusView.requestFocus();
        }

        return valid;
    }

    @Override
    public void onLoadPaisesSuccessful(List<Country> countries) {
        this.countries = countries;

        stringListCountries = new ArrayList<>();
        stringCodesCountries = new ArrayList<>();
        stringIdsCountries = new ArrayList<>();

        for (Country country : countries) {
            stringListCountries.add(country.getName());
            stringCodesCountries.add(country.getCode());
            stringIdsCountries.add(String.valueOf(country.getId()));
        }

        adapterCountries = new ArrayAdapter<>(RegistroActivity.this, android.R.layout.simple_list_item_1, stringListCountries);

        pais.setAdapter(adapterCountries);
        // Suggestions appear after the first typed character.
        pais.setThreshold(1);
        pais.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text must equal a country name exactly, case included; choosing a
                // suggestion fills the field with the exact name, so it matches.
                int posCountry = stringListCountries.indexOf(s.toString());
                if (posCountry != -1) {
                    codeCountry = stringIdsCountries.get(posCountry);
                    pais.setError(null);
                } else {
                    // Before the first validate, non-matching text leaves codeCountry as it was.
                    if (inValidateMode) {
                        codeCountry = "";
                        pais.setError(getString(R.string.pais_requerido));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pais.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the adapter at the clicked position and mapped to its id
                // through the parallel lists.
                String sCountry = (String) parent.getItemAtPosition(position);
                int posCountry = stringListCountries.indexOf(sCountry);
                if (posCountry != -1) {
                    codeCountry = stringIdsCountries.get(posCountry);
                }
            }
        });

        // The account's country id is looked up among the ids; setText fires the TextWatcher,
        // which sets codeCountry, so an untouched country still passes validate.
        if (account != null && !TextUtils.isEmpty(String.valueOf(account.getCountry()))) {
            int posCountry = stringIdsCountries.indexOf(String.valueOf(account.getCountry()));
            if (posCountry != -1) {
                pais.setText(stringListCountries.get(posCountry));
            }
        }

    }

    /**
     * Nothing happens here; the field gets no suggestions and validate keeps failing on country.
     */
    @Override
    public void onLoadPaisesFail() {

    }

    @Override
    public void onLoadPaisesException(Exception e) {
        L.e("countries", e.toString());
        // Timeouts and TLS handshake failures are only logged; any other exception is also sent as
        // a crash report.
        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("countries", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    public void onRegisterAccountSuccessful(Long idCustomer) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        // The server's id is set before storing, so the stored and posted account carry it; the
        // outcome arrives in onStoreAccountSuccessfull or onStoreAccountException.
        account.setId(idCustomer);
        registroActivityPresenter.storeAccount(account);

    }

    @Override
    public void onRegisterAccountFail() {
        // Only the dialog closes and an error shows; the form keeps its values, so the user can
        // tap again.
        fragmentDialogBuscando.dismissAllowingStateLoss();
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onRegisterAccountException(Exception e) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        L.e("customer", e.toString());
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
        // Same filter as for countries: network timeouts and TLS failures are not reported.
        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("customer", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    public void onStoreAccountSuccessfull() {
        // Creation: the welcome text is formatted with name and last name. Both branches post a
        // Message and then the account; they run after finish() because finish does not end this
        // method.
        if (!update) {
            setResult(RESULT_OK);
            finish();

            String msg = String.format(getString(R.string.bienvenido_user), account.getName() + " " + account.getLastname());
            EventBus.getDefault().post(new Message(msg));
            EventBus.getDefault().post(account);
        } else {
            setResult(RESULT_OK);
            finish();
            String msg = getString(R.string.cuenta_actualizada);
            EventBus.getDefault().post(new Message(msg));
            EventBus.getDefault().post(account);
        }
    }

    @Override
    public void onUpdatePasswordAccountSuccesfull(Account account) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        // Compares the field, not the parameter: if the data also changed, a new dialog opens and
        // a data update follows; otherwise the account returned by the presenter is stored.
        if (!this.account.equals(oldAccount)) {
            fragmentDialogBuscando = new FragmentDialogBuscando();
            fragmentDialogBuscando.setCancelable(false);
            fragmentDialogBuscando.setText(getString(R.string.registrando));
            fragmentDialogBuscando.show(getSupportFragmentManager(), "buscando");
            registroActivityPresenter.updateDataAccount(this.account);
        } else {
            registroActivityPresenter.storeAccount(account);
        }
    }

    @Override
    public void onUpdatePasswordAccountFail() {
        // Error only; nothing is logged or reported here.
        fragmentDialogBuscando.dismissAllowingStateLoss();
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onUpdatePasswordAccountException(Exception e) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
        // Logged and reported under the change-password tag, with the same timeout and TLS filter.
        L.e("customers/change-password", e.toString());
        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("customers/change-password", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    public void onStoreAccountException(Exception e) {
        // The server has the account, but it could not be kept on this device: the error shows.
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
        // Only logged; no crash report, and the screen stays open.
        L.e(e.toString());
    }

    @Override
    public void onUpdateDataAccountSuccesfull(Account account) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        // The server's returned account gets the photo from the snapshot, and this object is
        // stored, while onStoreAccountSuccessfull posts the field account.
        account.setPhoto(oldAccount.getPhoto());
        registroActivityPresenter.storeAccount(account);
    }

    @Override
    public void onUpdateDataAccountFail() {
        // The form stays as it was, so the user can try the update again.
        fragmentDialogBuscando.dismissAllowingStateLoss();
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onUpdateDataAccountException(Exception e) {
        fragmentDialogBuscando.dismissAllowingStateLoss();
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
        L.e("customers", e.toString());
        // Same report filter as the other network errors.
        if (!(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException)) {
            ReportFactory.buildReport("customers", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because the presenter is built only in init.
        if (registroActivityPresenter != null) {
            registroActivityPresenter.destroy();
        }
    }

    @Override
    public void showError(Exception e) {
        // Only logs; nothing is shown to the user.
        L.e(e.toString());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
