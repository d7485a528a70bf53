/*
 * Shows the sign-in screen: a Google sign-in button backed by a GoogleApiClient for the Plus API,
 * a button that opens registration, and a button that first reveals an email and password form and
 * then validates it. The client is built only when the Google Play services check succeeds, so
 * without those services the Google button does nothing. Tapping the Google button connects the
 * client. A failed connection that has a resolution starts the resolution flow on the host
 * activity. The client is disconnected when the fragment is destroyed.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.ui.activity.RegistroActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentLogin extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code passed with the sign-in resolution. Since that flow starts from the activity,
     * the reply goes to the activity's onActivityResult.
     */
    public static final int RC_SIGN_IN = 1;
    /**
     * Request code passed to the Play services error dialog.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    private SignInButton google_login_button;
    private Button btnCrear, btnRegistro;
    /**
     * Null until buildGoogleApiClient runs, and it stays null when the services check fails. The
     * click handler and onDestroy check it. The retry in onConnectionFailed runs only after a
     * connect attempt.
     */
    protected GoogleApiClient mGoogleApiClient;
    private LinearLayout lnyButons, lnyLogin;
    private EditText pass, correo;
    /**
     * False until the first tap on btnRegistro reveals the form.
     */
    private boolean loginActive;
    /**
     * Replaced with a new Account on every validation, holding whichever fields were filled in.
     */
    private Account user;

    public static FragmentLogin newInstance(){
        return new FragmentLogin();
    }

    public FragmentLogin() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnCrear = view.findViewById(R.id.btnCrear);
        google_login_button = view.findViewById(R.id.google_login_button);
        google_login_button.setSize(SignInButton.SIZE_WIDE);
        btnRegistro = view.findViewById(R.id.btnRegistro);
        lnyButons = view.findViewById(R.id.lnyButons);
        lnyLogin = view.findViewById(R.id.lnyLogin);
        correo = view.findViewById(R.id.correo);
        pass = view.findViewById(R.id.pass);

        loginActive = false;



        // Restyles the label inside the Google button by treating its first child as a TextView.
        // If that child is missing or of another type, the exception is caught, the remaining
        // steps are skipped and the default look stays.
        try {
            ((TextView)google_login_button.getChildAt(0)).setAllCaps(true);
            ((TextView) google_login_button.getChildAt(0)).setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark2, null));
            ((TextView)google_login_button.getChildAt(0)).setTypeface(null, Typeface.NORMAL);
            ((TextView) google_login_button.getChildAt(0)).setText(R.string.inicia_google);
        } catch (ClassCastException | NullPointerException e) {
            e.printStackTrace();
        }

        // Building the client only after the check keeps mGoogleApiClient null when services are
        // unavailable.
        if(checkPlayServices()) {
            buildGoogleApiClient();
        }

        init();
    }

    private void init() {
        google_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                }
            }
        });
        btnCrear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registroInt = new Intent(getActivity(), RegistroActivity.class);
                startActivityForResult(registroInt, RegistroActivity.REQUEST_REGISTRO);
            }
        });
        btnRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fades the buttons out and the login form in over 500 ms, and every
                // later tap validates. loginActive stays set once the form is open.
                if (!loginActive) {
                    int durationOpen = 500;
                    AnimatorSet animatorOpen = new AnimatorSet();
                    animatorOpen.setDuration(durationOpen);

                    List<Animator> animatorsOpen = new ArrayList<>();
                    animatorsOpen.add(ObjectAnimator.ofFloat(lnyButons, "alpha", 1f, 0f));
                    animatorOpen.playTogether(animatorsOpen);
                    animatorOpen.start();

                    // Runs at the same time as the set above, fading the form in while the buttons
                    // fade out. Only alpha changes, so both layouts keep their visibility.
                    AnimatorSet animatorClose = new AnimatorSet();
                    animatorClose.setDuration(durationOpen);
                    List<Animator> animatorsClose = new ArrayList<>();
                    animatorsClose.add(ObjectAnimator.ofFloat(lnyLogin, "alpha", 0f, 1f));
                    animatorClose.playTogether(animatorsClose);
                    animatorClose.start();
                } else {
                    validate();
                }
                loginActive = true;
            }
        });
    }

    private boolean validate() {
        View focusView = null;
        boolean result = true;
        user = new Account();

        // The password is checked before the email. When both are empty, both fields get an error
        // and focus goes to the email field, because it is the last one assigned to focusView.
        if (!TextUtils.isEmpty(pass.getText().toString())) {
            user.setPassword(pass.getText().toString());
        } else {
            pass.setError(getString(R.string.campo_requerido));
            focusView = pass;
            result = false;
        }

        if (!TextUtils.isEmpty(correo.getText().toString())) {
            user.setEmail(correo.getText().toString());
        } else {
            correo.setError(getString(R.string.campo_requerido));
            focusView = correo;
            result = false;
        }
        if (focusView != null) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        }
        // True only when both fields are non-empty, in which case user holds both values.
        return result;
    }

    /**
     * Method to verify google play services on the device
     * */
    public boolean checkPlayServices() {
        // Returns true only for SUCCESS. A user-recoverable code shows Google's error dialog with
        // request code 1000, and any other code returns false without a dialog.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(),
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure without a resolution is ignored. If the resolution intent cannot be sent,
        // connect is tried again.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(getActivity(), RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client the Google button connects is released with the fragment.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Registers this fragment for both connection callbacks and requests the Plus login scope. The
     * client is only built here; connecting waits for a tap on the Google button.
     */
    public synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
    }
}
