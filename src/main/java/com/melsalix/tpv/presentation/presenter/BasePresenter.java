/*
 * Lifecycle hooks and an error handler that presenters expose to views.
 */
package com.melsalix.tpv.presentation.presenter;

public interface BasePresenter {

    void resume();

    void pause();

    void stop();

    void destroy();

    void onError(final Exception exception);

}
