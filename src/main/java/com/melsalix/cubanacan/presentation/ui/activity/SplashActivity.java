/*
 * Shows splash animations while a login request runs, and opens MainActivity once the logo fade-in
 * has ended and the login has answered, in either order. Each event sets its own flag and calls
 * showMainActivity, which proceeds only when both are set, so whichever comes second starts
 * MainActivity and closes this screen. Success, failure and exception of the login all count as
 * answered.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.migration.LoginRequest;
import com.melsalix.cubanacan.network.retrofit.repository.migration.LoginRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.migration.SplashActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.migration.SplashActivityPresenterImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;

public class SplashActivity extends LocaleLanguajeActivity implements SplashActivityPresenter.View {

    private SplashActivityPresenter splashActivityPresenter;
    private ImageView imageView;
    private ImageView nombre;
    /**
     * Both start false; each one is set by its event and never reset.
     */
    private boolean finishedLogin = false;
    private boolean finishedAnimation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        imageView = (ImageView) findViewById(R.id.imgView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);

        nombre = (ImageView) findViewById(R.id.nombre);
        Animation animNombre = AnimationUtils.loadAnimation(this, R.anim.show_name);
        animNombre.setFillAfter(true);
        nombre.startAnimation(animNombre);

        // Only the logo animation gates navigation; the name animation runs on its own.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishedAnimation = true;
                showMainActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        init();
    }

    private void showMainActivity() {
        // If the login answers first, finishedAnimation is still false, so the later end of the
        // animation starts MainActivity.
        if (finishedLogin && finishedAnimation) {
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    private void init() {
        splashActivityPresenter = new SplashActivityPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this, new LoginRepositoryCloudImpl());

        // The request is sent with no fields set here.
        LoginRequest request = new LoginRequest();
        splashActivityPresenter.loginUser(request);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void onLoginUserSuccessful() {
        finishedLogin = true;
        showMainActivity();
    }

    @Override
    public void onLoginUserFail() {
        // Failure and exception also set the flag, so the splash does not wait for a login that
        // failed.
        finishedLogin = true;
        showMainActivity();
    }

    @Override
    public void onLoginUserException(Exception e) {
        finishedLogin = true;
        showMainActivity();
    }
}
