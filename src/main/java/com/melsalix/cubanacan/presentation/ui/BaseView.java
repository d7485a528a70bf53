/*
 * Contract presenters use to show or hide progress and report an exception on a screen.
 */
package com.melsalix.cubanacan.presentation.ui;

public interface BaseView {

    void showProgress();
    void hideProgress();
    void showError(Exception e);

}
