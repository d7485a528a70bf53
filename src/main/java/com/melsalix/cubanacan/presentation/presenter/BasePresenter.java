/*
 * Lifecycle and error methods that the other presenter interfaces extend.
 */
package com.melsalix.cubanacan.presentation.presenter;

public interface BasePresenter {
    void resume();
    void pause();
    void stop();
    void destroy();
    void onError(Exception error);
}
