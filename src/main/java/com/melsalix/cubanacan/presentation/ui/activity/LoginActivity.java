/*
 * Runs the login screen, which signs a user in either with an email and password form or with a
 * Google account, and hands both to a presenter whose results come back through the View callbacks
 * below. The flag loginActive switches one screen between the button panel lnyButons and the form
 * lnyLogin, using the same cross-fade from the register button, the home button and back. On the
 * Google path, signIn leads to onActivityResult and handleSignInResult, then to checkEmailExist.
 * From there onCheckEmailExistSuccesfull stores the account, while onCheckEmailNoExist opens
 * RegistroActivity, whose RESULT_OK closes this screen. onStart must build the presenter and the
 * Google client before any button is pressed, and each path shows fragmentDialogBuscando before
 * calling the presenter so that the callbacks can dismiss it.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.network.retrofit.repository.migration.AccountRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.model.notification.Message;
import com.melsalix.cubanacan.presentation.presenter.LoginActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.LoginActivityPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.fragment.FragmentDialogBuscando;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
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

/**
 * Implements the presenter's View contract so that login, email-check and store results arrive
 * through the on... methods. It also implements OnConnectionFailedListener because it passes
 * itself as the failure listener in enableAutoManage.
 */
public class LoginActivity extends LocaleLanguajeActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        LoginActivityPresenter.View {

    /**
     * Request code for auto Google Play Services error resolution.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;


    /**
     * Serves as the request code both for the Google sign-in intent and for the connection
     * resolution in onConnectionFailed, so both results land in the same branch of
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 456;

    private Button btnCrear;

    /**
     * Is false while the button panel shows and true while the form shows. It flips only at the
     * end of each cross-fade setup, and the register button, the home button and back press all
     * read it to choose their action.
     */
    private boolean loginActive;

    private LinearLayout lnyButons;
    private LinearLayout lnyLogin;
    private EditText correo;
    private EditText pass;
    private Button btnRegistro;

    private View lostAccount;

    /**
     * Holds the non-cancelable progress dialog, recreated before each presenter call or Google
     * launch. Every presenter callback here except onCheckEmailExistSuccesfull dismisses it
     * without a null check, so those callbacks rely on it having been shown first.
     */
    private FragmentDialogBuscando fragmentDialogBuscando;

    /**
     * Is filled by validate from the form or rebuilt by onCheckEmailNoExist from the Google
     * profile. validate reuses an existing instance, so fields from an earlier attempt stay unless
     * they are overwritten.
     */
    private Account account;
    /**
     * Holds the account from the last successful Google sign-in. onCheckEmailExistSuccesfull and
     * onCheckEmailNoExist read its photo, names and email, so they depend on handleSignInResult
     * having set it.
     */
    private GoogleSignInAccount acct;
    private LoginActivityPresenter loginActivityPresenter;
    private SignInButton google_login_button;
    /**
     * Provides the entry point to Google Play services.
     */
    protected GoogleApiClient mGoogleApiClient;


    /**
     * Binds the views and puts the action bar into its closed state, with the close icon and the
     * logged-out title, to match loginActive being false. Click listeners for the login buttons
     * are attached later, in init from onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just above,
        // so these calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setTitle(getString(R.string.user_loguot));

        btnCrear=(Button)findViewById(R.id.btnCrear);
        google_login_button = (SignInButton) findViewById(R.id.google_login_button);
        google_login_button.setSize(SignInButton.SIZE_WIDE);
        btnRegistro = (Button) findViewById(R.id.btnRegistro);
        lnyButons = (LinearLayout) findViewById(R.id.lnyButons);
        lnyLogin = (LinearLayout) findViewById(R.id.lnyLogin);
        correo = (EditText) findViewById(R.id.correo);
        pass = (EditText) findViewById(R.id.pass);
        loginActive = false;

        lostAccount = findViewById(R.id.lostAccount);

        // The link opens in an outside app through ACTION_VIEW and does not touch any login state.
        lostAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.resort-site.example/"));
                startActivity(intent);
            }
        });

    }

    /**
     * Restyles the Google button, makes sure Play services is usable, builds the Google client
     * once, then wires the presenter and listeners.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Treats the SignInButton's first child as its label TextView. If that child is missing or
        // of another type, the catch keeps the default look instead of crashing onStart.
        try{
        ((TextView) google_login_button.getChildAt(0)).setAllCaps(true);
        ((TextView) google_login_button.getChildAt(0)).setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark2, null));
        ((TextView) google_login_button.getChildAt(0)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) google_login_button.getChildAt(0)).setText(R.string.inicia_google);}catch (ClassCastException | NullPointerException e){
            e.printStackTrace();
        }

        // Builds the client only when Play services is available and no client exists yet.
        // Otherwise checkPlayServices has already made the Google button invisible, so signIn,
        // which needs mGoogleApiClient, cannot be started from it.
        if (checkPlayServices()) {
            // Building the GoogleApi client
            if (mGoogleApiClient == null) {
                buildGoogleApiClient();
            }
        }

        // Runs on every start, so each return to the foreground creates a new presenter and
        // attaches the click listeners again.
        init();
    }

    private void init() {

        // The presenter gets the background executor, the main-thread poster, this view and the
        // cloud and storage repositories. It reports each outcome back through the View methods of
        // this class.
        loginActivityPresenter = new LoginActivityPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new AccountRepositoryCloudImpl(this),
                new AccountRepositoryStorageImpl(this)
        );

        google_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the dialog before the Google picker opens, so it stays up across the whole
                // round trip until handleSignInResult or a presenter callback dismisses it.
                fragmentDialogBuscando = new FragmentDialogBuscando();
                fragmentDialogBuscando.setCancelable(false);
                fragmentDialogBuscando.setText(getString(R.string.registrando));
                fragmentDialogBuscando.show(getSupportFragmentManager(), "buscando");
                signIn();
            }
        });

        btnCrear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opened from this button returns under the same request code as the
                // Google-prefilled registration in onCheckEmailNoExist.
                Intent intent = new Intent(LoginActivity.this, RegistroActivity.class);
                // onActivityResult finishes this screen when registration returns RESULT_OK.
                startActivityForResult(intent, RegistroActivity.REQUEST_REGISTRO);
            }
        });

        // This button has two roles chosen by loginActive: the first tap reveals the form, and a
        // later tap validates it and logs in.
        btnRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if(!loginActive){
                    // Runs two 500 ms sets together: lnyButons fades from alpha 1 to 0 while the
                    // second set fades lnyLogin from 0 to 1, both started back to back.
                    AnimatorSet animatorSet =new AnimatorSet();
                    animatorSet.setDuration(500);

                    List<Animator> animation=new ArrayList<Animator>();

                    animation.add(ObjectAnimator.ofFloat(lnyButons, "alpha", 1f, 0f));

                    animatorSet.playTogether(animation);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // lnyButons is made invisible as soon as its fade starts, so its
                            // buttons stop taking taps at once. Cancel applies the same end state.
                            lnyButons.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            lnyButons.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.start();

                    AnimatorSet animatorSet2 =new AnimatorSet();
                    animatorSet2.setDuration(500);

                    List<Animator> animation2=new ArrayList<Animator>();

                    animation2.add(ObjectAnimator.ofFloat(lnyLogin, "alpha", 0f, 1f));

                    animatorSet2.playTogether(animation2);
                    animatorSet2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // lnyLogin becomes visible at the start so its fade-in from alpha 0
                            // can be seen. Cancel still leaves it visible.
                            lnyLogin.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            lnyLogin.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet2.start();

                    // Switches to the back arrow and the sign-in title. onOptionsItemSelected and
                    // onBackPressed restore the close icon and the logged-out title.
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
                    getSupportActionBar().setTitle(getString(R.string.inicia_sesion));
                    loginActive=!loginActive;
                }else{

                    // Only a fully valid form leads to the dialog and the presenter call. On
                    // failure, validate has already marked the fields and moved focus.
                    if(validate()){

                        fragmentDialogBuscando = new FragmentDialogBuscando();
                        fragmentDialogBuscando.setCancelable(false);
                        fragmentDialogBuscando.setText(getString(R.string.registrando));
                        fragmentDialogBuscando.show(getSupportFragmentManager(), "buscando");

                        // Passes the account that validate filled. The presenter answers through
                        // onLoginUserSuccesful, onLoginUserFail or onLoginUserException.
                        loginActivityPresenter.loginUser(account);

                    }

                }
            }
        });
    }

    //GOOGLE LOGIN

    private void signIn() {
        // The intent comes from mGoogleApiClient, so this needs buildGoogleApiClient to have run.
        // The result comes back under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two checks are independent. A registration that returns anything other than
        // RESULT_OK, for example a user backing out, leaves this screen open.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RegistroActivity.REQUEST_REGISTRO) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }

        if (requestCode == RC_SIGN_IN) {
            // The result is read from the returned intent for both a sign-in and a connection
            // resolution, since both used RC_SIGN_IN.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
            // Revokes the Google grant right after the result is handled, on success or failure.
            // The profile values this screen needs were already stored in acct, and the status
            // callback ignores the outcome.
            revokeAccess();
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully, check whether the account is already registered.
            acct = result.getSignInAccount();
            String idtoken = acct.getIdToken();
            // The ID token exists because buildGoogleApiClient asked for one with the web client
            // id. The dialog stays open, since the check's callbacks close it.
            loginActivityPresenter.checkEmailExist(acct.getEmail(), idtoken);


        } else {
            // Failure or cancellation ends the flow here, since the presenter is never called. A
            // resolution started from onConnectionFailed ends here too, before any dialog exists.
            if (fragmentDialogBuscando != null)
                fragmentDialogBuscando.dismissAllowingStateLoss();
            CookieBar.Build(LoginActivity.this)
                    .setDuration(1000)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.error)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
            // Each failed or cancelled Google sign-in is reported, unlike failures in the email
            // and password login.
            ReportFactory.buildReport("Google sign in", "Error getting user");

        }
    }

    /**
     * Checks the password first and then the email, setting an error on each failing field.
     * focusView ends on the last failure checked, so the email wins. For example, when both fields
     * are empty, both get the required error, focus goes to correo, and the method returns false.
     * Fields that pass are still written into account when the overall result is false: a filled
     * password with an invalid email stores the password and returns false.
     */
    private boolean validate(){

        if(account==null){
            account = new Account();
        }

        View focusView = null;

        boolean valid = true;

        if(!TextUtils.isEmpty(pass.getText().toString())){
            account.setPassword(pass.getText().toString());
            valid=true;
        }else{
            focusView = pass;
            pass.setError(getString(R.string.campo_requerido));
            valid=false;
        }

        if(!TextUtils.isEmpty(correo.getText().toString())){

            // A non-empty email that Validators.isRealEmail rejects gets the valid-email error
            // rather than the required-field error.
            if (Validators.isRealEmail(correo.getText().toString())){
                account.setEmail(correo.getText().toString());
            }else{
                focusView = correo;
                correo.setError(getString(R.string.correo_valido));
                valid=false;
            }

        }else{
            focusView = correo;
            correo.setError(getString(R.string.campo_requerido));
            valid=false;
        }


        if(focusView != null){
            focusView.requestFocus();
        }

        return valid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Hides the keyboard for any menu item before the home check.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(lnyButons.getWindowToken(), 0);

        int id = item.getItemId();
        // In form mode, Home reverses the cross-fade and stays on this screen. In button mode it
        // closes the screen with RESULT_CANCELED.
        if(id==android.R.id.home){
            if(loginActive){

                AnimatorSet animatorSet =new AnimatorSet();
                animatorSet.setDuration(500);

                List<Animator> animation=new ArrayList<Animator>();

                animation.add(ObjectAnimator.ofFloat(lnyLogin, "alpha", 1f, 0f));

                animatorSet.playTogether(animation);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // In this direction visibility changes when the fade ends, not when it
                        // starts, so lnyLogin stays visible while it fades out.
                        lnyLogin.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        lnyLogin.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();

                AnimatorSet animatorSet2 =new AnimatorSet();
                animatorSet2.setDuration(500);

                List<Animator> animation2=new ArrayList<Animator>();

                animation2.add(ObjectAnimator.ofFloat(lnyButons, "alpha", 0f, 1f));

                animatorSet2.playTogether(animation2);
                animatorSet2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lnyButons.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        lnyButons.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet2.start();

                // Restores the close icon and the logged-out title that onCreate set for the
                // button panel.
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
                getSupportActionBar().setTitle(getString(R.string.user_loguot));

                loginActive=!loginActive;

            }else {

                // Calls the parent's onBackPressed directly, so the form-or-panel check in this
                // class's onBackPressed is not run a second time.
                super.onBackPressed();

                setResult(Activity.RESULT_CANCELED);

            }
        }

        // Every item, including Home, is also passed to the parent handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public boolean checkPlayServices() {
        // Any result other than SUCCESS hides the Google button and returns false. The install or
        // enable dialog appears only when the error is one the user can fix.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            google_login_button.setVisibility(View.INVISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Mirrors the Home button. A back press in form mode returns to the button panel, and only a
     * back press from the panel leaves the screen, with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses lnyButons' window token, which works because both panels share the activity window.
        imm.hideSoftInputFromWindow(lnyButons.getWindowToken(), 0);

        if(loginActive){

            AnimatorSet animatorSet =new AnimatorSet();
            animatorSet.setDuration(500);

            List<Animator> animation=new ArrayList<Animator>();

            animation.add(ObjectAnimator.ofFloat(lnyLogin, "alpha", 1f, 0f));

            animatorSet.playTogether(animation);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lnyLogin.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    lnyLogin.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();

            AnimatorSet animatorSet2 =new AnimatorSet();
            animatorSet2.setDuration(500);

            List<Animator> animation2=new ArrayList<Animator>();

            animation2.add(ObjectAnimator.ofFloat(lnyButons, "alpha", 0f, 1f));

            animatorSet2.playTogether(animation2);
            animatorSet2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lnyButons.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    lnyButons.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet2.start();

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
            getSupportActionBar().setTitle(getString(R.string.user_loguot));

            loginActive=!loginActive;

        }else {
            super.onBackPressed();

            setResult(Activity.RESULT_CANCELED);
        }
    }

    //GOOGLE LOGIN

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The auto-managed client calls this on a failed connection. A failure that has a
        // resolution starts it under RC_SIGN_IN; if the resolution cannot be sent, the client
        // connects again. A failure with no resolution is ignored.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                mGoogleApiClient.connect();
            }
        }
    }

    /**
     * Create a GoogleApiClient instance
     */
    public synchronized void buildGoogleApiClient() {

        // Configure sign-in to request the user's ID token, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build();

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends connection failures to onConnectionFailed. The sign-in API uses the options above,
        // so signIn receives an ID token, email and profile.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Uses the same client as signIn, so it also needs buildGoogleApiClient to have run.
     */
    private void revokeAccess() {

        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

    @Override
    public void onLoginUserSuccesful(Account account) {

        // The dialog is closed first; then RESULT_OK and finish are set. The EventBus posts below
        // still run, because finish only schedules the close. The welcome text joins name and
        // lastname with a space: a name X and lastname Y fill bienvenido_user as "X Y".
        fragmentDialogBuscando.dismissAllowingStateLoss();

        setResult(Activity.RESULT_OK);
        finish();

        String message = String.format(getString(R.string.bienvenido_user), account.getName()+" "+account.getLastname());
        EventBus.getDefault().post(new Message(message));

        // Posts the Account itself after the welcome Message, so any subscriber receives both
        // events in that order.
        EventBus.getDefault().post(account);
    }

    @Override
    public void onLoginUserFail() {
        // A rejected login shows the invalid-user message and sends no crash report. The form
        // stays open for another try.
        fragmentDialogBuscando.dismissAllowingStateLoss();

        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.usuario_no_valido)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }

    @Override
    public void onLoginUserException(Exception e) {
        // The user sees the generic error for any exception. Timeouts and SSL handshake failures
        // are logged but left out of the crash report, while every other exception is logged and
        // also reported with its message and text.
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

        if (!((e instanceof SocketTimeoutException) || (e instanceof SSLHandshakeException))) {
            ReportFactory.buildReport("customers", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    public void onCheckEmailExistSuccesfull(Account account) {
        // Copies the Google photo URL, or null when there is none, onto the account the presenter
        // returned before storing it. The dialog stays open until onStoreAccountSuccessfull or
        // onStoreAccountException.
        account.setPhoto(acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : null);
        loginActivityPresenter.storeAccount(account);
    }

    @Override
    public void onCheckEmailNoExist() {
        fragmentDialogBuscando.dismissAllowingStateLoss();

        // The Google email is not registered, so registration opens prefilled with the Google
        // profile. Its result comes back under REQUEST_REGISTRO.
        account = new Account();
        account.setId(1L);
        account.setName(acct.getGivenName());
        account.setLastname(acct.getFamilyName());
        account.setEmail(acct.getEmail());
        account.setPhoto(acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : null);
        Intent intent = new Intent(LoginActivity.this, RegistroActivity.class);
        // Sends the prefilled account as a Parceler wrapper under the "account" extra.
        intent.putExtra("account", Parcels.wrap(account));
        startActivityForResult(intent, RegistroActivity.REQUEST_REGISTRO);
    }

    @Override
    public void onCheckEmailException(Exception e) {
        // Closes the dialog and shows the generic error, with the same logging and the same
        // exceptions left out of reports as onLoginUserException.
        fragmentDialogBuscando.dismissAllowingStateLoss();

        CookieBar.Build(LoginActivity.this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();

        L.e("customers", e.toString());

        if (!((e instanceof SocketTimeoutException) || (e instanceof SSLHandshakeException))) {
            ReportFactory.buildReport("customers", "\n MESSAGE: " + e.getMessage() + "\n EXCEPTION: " + e.toString());
        }
    }

    @Override
    public void onStoreAccountSuccessfull(Account account) {

        // Ends the Google path the way onLoginUserSuccesful ends the form path: the dialog closes,
        // RESULT_OK is set, the screen finishes, and both the welcome Message and the Account are
        // posted.
        fragmentDialogBuscando.dismissAllowingStateLoss();

        setResult(Activity.RESULT_OK);
        finish();

        String message = String.format(getString(R.string.bienvenido_user), account.getName()+" "+account.getLastname());
        EventBus.getDefault().post(new Message(message));

        EventBus.getDefault().post(account);

    }

    @Override
    public void onStoreAccountException(Exception e) {
        // The progress dialog closes and the error shows, as for a failed email check.
        fragmentDialogBuscando.dismissAllowingStateLoss();
        CookieBar.Build(this)
                .setDuration(1000)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
        // Only logs the exception, with no crash report, unlike the other exception callbacks.
        L.e(e.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only once onStart has run init, so the null check covers a screen
        // destroyed before its first start.
        if (loginActivityPresenter != null)
            loginActivityPresenter.destroy();
    }

    @Override
    public void showError(Exception e) {
        // Only logs. Progress here is shown and hidden through fragmentDialogBuscando directly,
        // which is why the two progress methods below are empty.
        L.e(e.toString());
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }


}
