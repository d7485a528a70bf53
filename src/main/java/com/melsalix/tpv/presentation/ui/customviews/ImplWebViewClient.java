package com.melsalix.tpv.presentation.ui.customviews;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells the payment page's callback when the browser reaches the OK URL or the KO URL, or when
 * the page fails to load. Only the first of these is told: the OK and KO pages themselves are not
 * loaded, so their loading cannot end in an error reported after the outcome.
 */
class ImplWebViewClient extends WebViewClient {

    private TpvWebViewClient.Params params;
    private boolean done;

    void setParams(TpvWebViewClient.Params params) {
        this.params = params;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return reached(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (reached(url)) {
            view.stopLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && !done) {
            done = true;
            params.webViewCallBack.onGetError();
        }
    }

    /**
     * True once the payment has an outcome; the first time the URL is the OK or the KO one, the
     * callback hears it.
     */
    private boolean reached(String url) {
        if (!done && params.urlOk != null && url.startsWith(params.urlOk)) {
            done = true;
            params.webViewCallBack.onGetUrlOk();
        } else if (!done && params.urlKo != null && url.startsWith(params.urlKo)) {
            done = true;
            params.webViewCallBack.onGetUrlKo();
        }
        return done;
    }
}
