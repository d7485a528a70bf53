/*
 * Builds an Android WebViewClient in two steps. The nested Builder fills one Params holder with an
 * ok URL, a ko URL and a WebViewCallBack. build() then hands that holder to create(), which makes
 * an ImplWebViewClient and passes it the params through setParams.
 */
package com.melsalix.tpv.presentation.ui.customviews;

import android.webkit.WebViewClient;

import com.melsalix.tpv.presentation.ui.customviews.listeners.WebViewCallBack;

public class TpvWebViewClient {

    public TpvWebViewClient() {
    }

    public static Builder Build() {
        return new Builder();
    }

    public static WebViewClient create(Params params) {
        ImplWebViewClient client = new ImplWebViewClient();
        client.setParams(params);
        return client;
    }

    static final class Params {

        public String urlOk;
        public String urlKo;

        public WebViewCallBack webViewCallBack;

    }

    public static class Builder {

        /**
         * Each builder owns one Params object, so calling build() twice passes the same Params
         * reference to both clients.
         */
        private Params params = new Params();

        public Builder setListener(WebViewCallBack listener){
            params.webViewCallBack = listener;
            return this;
        }

        public Builder setUrlOk(String urlOk) {
            params.urlOk = urlOk;
            return this;
        }

        public Builder setUrlKo(String urlKo) {
            params.urlKo = urlKo;
            return this;
        }

        public WebViewClient build() {
            return TpvWebViewClient.create(params);
        }

    }

}
