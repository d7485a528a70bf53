/*
 * Shows the terms and conditions in a WebView. On view creation it builds a presenter from a
 * thread executor, a main-thread handle, itself as the View and a cloud repository, then asks that
 * presenter for the terms. Results come back through the View callbacks below. Returned HTML is
 * rendered in the WebView, while failures show a bottom CookieBar. A LoadTermsAndConditionListener
 * is told when the load starts, succeeds or fails.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.network.retrofit.repository.TermsConditionsRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.TerminosUsoFragmentPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.TerminosUsoFragmentPresenterImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.Constants;
import com.melsalix.cubanacan.util.L;

import java.net.SocketTimeoutException;

import org.aviran.cookiebar2.CookieBar;
import org.aviran.cookiebar2.OnDismissCookieListener;

public class ContentFragmentTerminosUso extends Fragment implements TerminosUsoFragmentPresenter.View {
    private TerminosUsoFragmentPresenter terminosUsoFragmentPresenter;

    private WebView webView;

    /**
     * The default listener ignores every event, so the calls in onCreateView and in the result
     * callbacks work even if no host calls setLoadTermsAndConditionListener.
     */
    private LoadTermsAndConditionListener loadTermsAndConditionListener = new LoadTermsAndConditionListener() {
        @Override
        public void onExecutingLoad() {

        }

        @Override
        public void onLoadSuccessful() {

        }

        @Override
        public void onLoadFail() {

        }
    };

    /**
     * onExecutingLoad fires just before the request is made. onLoadSuccessful fires when terms
     * arrive, and onLoadFail fires on both the plain-failure path and the exception path.
     */
    public interface LoadTermsAndConditionListener {
        void onExecutingLoad();

        void onLoadSuccessful();

        void onLoadFail();
    }

    /**
     * Factory method.
     *
     * @return A new instance of fragment ContentFragmentTerminosUso.
     */
    public static ContentFragmentTerminosUso newInstance() {
        return new ContentFragmentTerminosUso();
    }

    /**
     * Replaces the no-op default. onExecutingLoad is called inside onCreateView, so a listener set
     * after that misses it.
     */
    public void setLoadTermsAndConditionListener(
            LoadTermsAndConditionListener loadTermsAndConditionListener) {

        this.loadTermsAndConditionListener = loadTermsAndConditionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_terminos_uso, null);

        webView = view.findViewById(R.id.webViewId);
        // A new presenter is built each time the view is created and is given this fragment as its
        // View, so its results come back through the callbacks below.
        this.terminosUsoFragmentPresenter = new TerminosUsoFragmentPresenterImpl(
                ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this,
                new TermsConditionsRepositoryCloudImpl(
                        getActivity())
        );

        // The host is told the load started before the request is issued, so the start event
        // always comes before any result event.
        loadTermsAndConditionListener.onExecutingLoad();
        terminosUsoFragmentPresenter.getTermsAndConditions();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is still null if onCreateView never ran, for example when the fragment is
        // destroyed without ever creating a view.
        if (terminosUsoFragmentPresenter != null) {
            terminosUsoFragmentPresenter.destroy();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onGetTermsAndConditionsSuccessful(String terms) {
        loadTermsAndConditionListener.onLoadSuccessful();

        // These settings are applied on each successful result, just before the HTML is loaded,
        // and set the default font size to 15.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultFontSize(15);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The terms are loaded as an HTML string in UTF-8, with null base URL and history URL, so
        // no base URL is available to resolve relative references in the markup.
        webView.loadDataWithBaseURL(null,
                terms,
                "text/html",
                "UTF-8",
                null);
    }

    @Override
    public void onGetTermsAndConditionsFail() {
        loadTermsAndConditionListener.onLoadFail();

        // On a plain failure the error message is shown. When it is dismissed, the host activity
        // is finished with RESULT_CANCELED, which closes the terms screen.
        CookieBar.Build(getActivity())
                .setDuration(Constants.COOKIE_DURATION_MIN)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.error)
                .setBackgroundColor(R.color.colorInfoToast)
                .setTitleColor(R.color.white)
                .setLayoutGravity(Gravity.BOTTOM)
                .setOnDismiss(new OnDismissCookieListener() {
                    @Override
                    public void onDismiss() {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                })
                .show();
    }

    @Override
    public void onGetTermsAndConditionsException(Exception e) {
        loadTermsAndConditionListener.onLoadFail();

        // A timeout shows only the timeout message and leaves the activity open. Any other
        // exception shows the generic error and, on dismiss, finishes the activity with
        // RESULT_CANCELED, as onGetTermsAndConditionsFail does.
        if (e instanceof SocketTimeoutException) {
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.time_out_info)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .show();
        } else {
            CookieBar.Build(getActivity())
                    .setDuration(Constants.COOKIE_DURATION_MIN)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.error)
                    .setBackgroundColor(R.color.colorInfoToast)
                    .setTitleColor(R.color.white)
                    .setLayoutGravity(Gravity.BOTTOM)
                    .setOnDismiss(new OnDismissCookieListener() {
                        @Override
                        public void onDismiss() {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            getActivity().finish();
                        }
                    })
                    .show();
        }

        // Every exception is logged after its message is set up, whatever its type.
        L.e("terms-conditions", e.toString());
    }

    @Override
    public void showError(Exception e) {

    }
}
