/*
 * Listener with three no-argument notifications; TpvWebViewClient's builder stores one instance in
 * its Params.
 */
package com.melsalix.tpv.presentation.ui.customviews.listeners;

public interface WebViewCallBack {
    void onGetUrlOk();
    void onGetUrlKo();
    void onGetError();
}
