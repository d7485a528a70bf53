/*
 * Interactor contract for the server time, reported as a String, with separate no-argument failure
 * and exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;

public interface GetTimeServerCloudInteractor extends Interactor {
    interface Callback{
        void onGetTimerServerSuccessful(String time);
        void onGetTimerServerException(Exception ex);
        void onGetTimerServerFail();
    }
}
