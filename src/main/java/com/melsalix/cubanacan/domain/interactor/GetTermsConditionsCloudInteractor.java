/*
 * Interactor contract for terms and conditions text, delivered as a String on success. Failure
 * carries nothing, unlike the exception callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;

public interface GetTermsConditionsCloudInteractor extends Interactor {
    interface Callback{
        void onGetTermsAndConditionsSuccessful(String response);
        void onGetTermsAndConditionsFail();
        void onGetTermsAndConditionsException(Exception e);
    }
}
