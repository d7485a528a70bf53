/*
 * Contract to fetch terms and conditions as a String; the View gets the text, an exception, or a
 * failure without data.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.presentation.ui.BaseView;

public interface TerminosUsoFragmentPresenter extends BasePresenter {
  void getTermsAndConditions();

  interface View extends BaseView {
    void onGetTermsAndConditionsSuccessful(String terms);
    void onGetTermsAndConditionsException(Exception error);
    void onGetTermsAndConditionsFail();
  }
}
