/*
 * Progress and error display hooks a presenter calls on its view.
 */
package com.melsalix.tpv.presentation.ui;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void showError(final Exception ex);

}
