/*
 * Collects the reservation holder's data (name, last name, address, email twice, country and
 * language) into a Reservation passed in through the arguments. Each text watcher writes its value
 * into the reservation as the user types and shows or clears a required-field error. A caller must
 * run setCountries after the view exists; it fills the country autocomplete and, when no account
 * is loaded yet, asks GetAccountPresenter for it, whose onLoadAccount prefills the form.
 * validateFields marks every bad field, turns on live error display and focuses one failing field.
 * setReservacion refills the form from a saved reservation.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.presenter.GetAccountPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.GetAccountPresenterImpl;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.Validators;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class FragmentTitular extends Fragment implements GetAccountPresenter.View {

    private GetAccountPresenter getAccountPresenter;
    private Account account;
    private Reservation reservacion;
    /**
     * The three string lists run parallel to countries: index i holds the name, code and
     * id-as-text of the same country, so an index found in one list is used in another.
     */
    private List<Country> countries;
    private List<String> stringListCountries;
    private List<String> stringCodesCountries;
    private List<String> stringIdsCountries;

    private EditText nombre;
    private EditText apellido;
    private EditText direccion;
    private EditText correo;
    private EditText repita_correo;
    private AutoCompleteTextView pais;
    private AppCompatSpinner idioma;

    /**
     * False until validateFields first runs; before that the watchers clear errors instead of
     * showing them, so the user is not warned while still filling an untouched form.
     */
    private boolean isInValidate;

    public FragmentTitular() {
        // Required empty public constructor
    }

    public static FragmentTitular newInstance(Reservation reservacion) {
        Bundle args = new Bundle();
        args.putParcelable("reservacion", Parcels.wrap(reservacion));
        FragmentTitular fragment = new FragmentTitular();
        fragment.setArguments(args);
        return fragment;
    }

    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Needs pais and getAccountPresenter from onCreateView; the lists are rebuilt on each call, so
     * a second call replaces the whole country set.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
        stringListCountries = new ArrayList<>();
        stringCodesCountries = new ArrayList<>();
        stringIdsCountries = new ArrayList<>();
        for (Country c : countries){
            stringListCountries.add(c.getName());
            stringCodesCountries.add(c.getCode());
            stringIdsCountries.add(String.valueOf(c.getId()));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, stringListCountries);
        pais.setAdapter(adapter);
        // A threshold of 1 opens suggestions after the first typed letter; the account is
        // requested only once, after the country list exists, because onLoadAccount looks the
        // account's country up in countries.
        pais.setThreshold(1);
        pais.dismissDropDown();
        if (account == null){
            getAccountPresenter.loadAccount();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The reservation must be in the arguments, as newInstance puts it; every watcher and
        // setter below writes into this object.
        reservacion = Parcels.unwrap(getArguments().getParcelable("reservacion"));
        View view = inflater.inflate(R.layout.fragment_titular, null);
        nombre = view.findViewById(R.id.nombre);
        apellido = view.findViewById(R.id.apellido);
        direccion = view.findViewById(R.id.direccion);
        correo = view.findViewById(R.id.correo);
        repita_correo = view.findViewById(R.id.repita_correo);

        pais = view.findViewById(R.id.pais);
        idioma = view.findViewById(R.id.idioma);
        getAccountPresenter = new GetAccountPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new AccountRepositoryStorageImpl(getContext()));
        setUp();
        return view;
    }

    private void setUp() {
        nombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //none
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Writes the text into the reservation on every change, valid or not, so
                // getReservacion always reflects what is typed.
                reservacion.setTitularName(charSequence.toString());
                if (!Validators.isText(charSequence.toString())) {
                    if (isInValidate) {
                        nombre.setError(getString(R.string.campo_requerido));
                    } else {
                        nombre.setError(null);
                    }
                } else {
                    nombre.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //none
            }
        });

        apellido.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //none
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                reservacion.setTitularLastName(charSequence.toString());
                if (!Validators.isText(charSequence.toString())) {
                    if (isInValidate) {
                        apellido.setError(getString(R.string.campo_requerido));
                    } else {
                        apellido.setError(null);
                    }
                } else {
                    apellido.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //none
            }
        });

        direccion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //none
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                reservacion.setTitularAddress(charSequence.toString());
                if (!Validators.isText(charSequence.toString())) {
                    if (isInValidate) {
                        direccion.setError(getString(R.string.campo_requerido));
                    } else {
                        direccion.setError(null);
                    }
                } else {
                    direccion.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //none
            }
        });

        correo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //none
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                reservacion.setTitularEmail(charSequence.toString());
                if (!Validators.isText(charSequence.toString())) {
                    if (isInValidate) {
                        correo.setError(getString(R.string.campo_requerido));
                    } else {
                        correo.setError(null);
                    }
                } else {
                    correo.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //none
            }
        });

        repita_correo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //none
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The repeated email only gets the required check while typing; whether it matches
                // the first email is checked in validateFields.
                if (!Validators.isText(charSequence.toString())) {
                    if (isInValidate) {
                        repita_correo.setError(getString(R.string.campo_requerido));
                    } else {
                        repita_correo.setError(null);
                    }
                } else {
                    repita_correo.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //none
            }
        });

        pais.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //none
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an exact, case-sensitive full name matches; a partly typed name gives -1,
                // so before validation the reservation keeps its previous country.
                int pos = stringListCountries.indexOf(charSequence.toString());
                if (pos != -1){
                    Country country = countries.get(pos);
                    reservacion.setTitularCountry(String.valueOf(country.getId()));
                    pais.setError(null);
                } else if (isInValidate) {
                    // After a validation attempt, unmatched text is stored as-is in place of an
                    // id, so the reservation can hold either a country id or raw text.
                    reservacion.setTitularCountry(charSequence.toString());
                    pais.setError(getContext().getString(R.string.pais_requerido));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //none
            }
        });

        idioma.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is used as an index into R.array.idiomas, so the spinner's entries
                // must follow that array's order.
                String[] idiomas = getResources().getStringArray(R.array.idiomas);
                reservacion.setTitularLanguaje(idiomas[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private boolean validMail(String mail) {
        return Validators.isRealEmail(mail);
    }

    /**
     * Checks run from the language spinner up to the name, and each failure overwrites validView,
     * so the field that ends up focused is the failing one checked last, nearest the name.
     */
    public boolean validateFields() {
        boolean validate = true;
        isInValidate = true;
        View validView = null;
        // Position 0 counts as no language chosen; the spinner is opened for the user to pick one.
        if (idioma.getSelectedItemPosition() == 0) {
            idioma.performClick();
            validView = idioma;
            validate = false;
        }
        // The country must be an exact name from stringListCountries, so this needs setCountries
        // to have run first.
        if (!Validators.isText(pais.getText().toString()) || !stringListCountries.contains(pais.getText().toString())) {
            pais.setError(getString(R.string.campo_requerido));
            validView = pais;
            validate = false;
        }

        String mail = correo.getText().toString();
        String repeatMail = repita_correo.getText().toString();
        // Only one message is shown for the repeated email: empty first, then mismatch with the
        // first email, then format.
        if (!Validators.isText(repeatMail)) {
            repita_correo.setError(getString(R.string.campo_requerido));
            validView = repita_correo;
            validate = false;
        } else if (!TextUtils.equals(repeatMail, mail)) {
            repita_correo.setError(getString(R.string.correo_coincide));
            validView = repita_correo;
            validate = false;
        } else if (!validMail(repeatMail)) {
            repita_correo.setError(getString(R.string.correo_valido));
            validView = repita_correo;
            validate = false;
        }

        // The first email gets only the empty and format checks, since the comparison is already
        // done on the repeated field.
        if (!Validators.isText(mail)) {
            correo.setError(getString(R.string.campo_requerido));
            validView = correo;
            validate = false;
        } else if (!validMail(mail)) {
            correo.setError(getString(R.string.correo_valido));
            validView = correo;
            validate = false;
        }

        if (!Validators.isText(direccion.getText().toString())) {
            direccion.setError(getString(R.string.campo_requerido));
            validView = direccion;
            validate = false;
        }

        if (!Validators.isText(apellido.getText().toString())) {
            apellido.setError(getString(R.string.campo_requerido));
            validView = apellido;
            validate = false;
        }

        if (TextUtils.isEmpty(nombre.getText().toString())) {
            nombre.setError(getString(R.string.campo_requerido));
            validView = nombre;
            validate = false;
        }

        // validView is set by every failing branch, so it is non-null whenever validate is false.
        if (!validate){
            validView.requestFocus();
        }

        return validate;
    }

    public Reservation getReservacion() {
        return reservacion;
    }

    /**
     * Needs setCountries to have run, as stringIdsCountries is read here; setText calls fire the
     * watchers, which write the same values back into the new reservation.
     */
    public void setReservacion(Reservation reservacion) {
        this.reservacion = reservacion;
        nombre.setText(reservacion.getTitularName());
        apellido.setText(reservacion.getTitularLastName());
        direccion.setText(reservacion.getTitularAddress());
        correo.setText(reservacion.getTitularEmail());
        // The repeated field is filled from the same saved email, so a restored form passes the
        // match check.
        repita_correo.setText(reservacion.getTitularEmail());

        if (stringIdsCountries.contains(reservacion.getTitularCountry())) {
            // The saved country is an id, turned back into a name through stringIdsCountries.
            // Anything else (text that matched no country, no country) leaves the field as it is.
            pais.setText(stringListCountries.get(stringIdsCountries.indexOf(reservacion.getTitularCountry())));
        }

        String[] idiomas = getResources().getStringArray(R.array.idiomas);

        // An exact match on the saved language selects it; if nothing matches, the spinner keeps
        // its current selection.
        if (!TextUtils.isEmpty(reservacion.getTitularLanguaje())) {
            for (int i = 0; i < idiomas.length; i++) {
                if (TextUtils.equals(idiomas[i], reservacion.getTitularLanguaje())) {
                    idioma.setSelection(i);
                    break;
                }
            }
        } else {
            // Without a saved language, preselect the one matching the app's language
            String codification = CubanacanApplication.getInstance().getLocale();
            for (int i = 0; i < idiomas.length; i++) {
                // Each entry's part before the first "-" is compared with the app locale, so an
                // entry of the form xx-YY is chosen when getLocale() returns xx.
                if (TextUtils.equals(idiomas[i].split("-")[0], codification)) {
                    idioma.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showProgress() {
        //none
    }

    @Override
    public void hideProgress() {
        //none
    }

    @Override
    public void showError(Exception e) {
        L.e(e.toString());
    }

    /**
     * Fills every field from the account and also sets the reservation directly, so the
     * reservation is complete even where a watcher skips the value.
     */
    @Override
    public void onLoadAccount(Account account) {
        this.account = account;
        nombre.setText(account.getName());
        reservacion.setTitularName(account.getName());
        apellido.setText(account.getLastname());
        reservacion.setTitularLastName(account.getLastname());
        direccion.setText(account.getAddress());
        reservacion.setTitularAddress(account.getAddress());
        correo.setText(account.getEmail());
        repita_correo.setText(account.getEmail());
        reservacion.setTitularEmail(account.getEmail());
        // Requires countries to be set, as setCountries guarantees before asking for the account;
        // when no id matches, the country field keeps its text.
        for (Country c : countries){
            if (c.getId().equals(account.getCountry())){
                pais.setText(c.getName());
                break;
            }
        }
        // The account's country is stored whether or not a name matched above, overwriting what
        // the pais watcher wrote.
        reservacion.setTitularCountry(String.valueOf(account.getCountry()));

        String[] idiomas = getResources().getStringArray(R.array.idiomas);

        // Only an exact string match selects a language; otherwise the spinner stays where it was,
        // while the reservation still takes the account's language.
        for (int i = 0; i < idiomas.length; i++) {
            if (TextUtils.equals(idiomas[i], account.getLanguage())) {
                idioma.setSelection(i);
                break;
            }
        }
        reservacion.setTitularLanguaje(account.getLanguage());
    }

    @Override
    public void onLoadAccountError() {
        //none
    }

    @Override
    public void onDeleteAccountSuccessful() {
        //none
    }

    @Override
    public void onDeleteAccountException(Exception e) {
        L.e(e.toString());
    }
}
