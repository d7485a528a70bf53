/*
 * Cloud interactor contract for a list of storage.model Hotel objects, with success, no-argument
 * failure and exception callbacks.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Hotel;

import java.util.List;

public interface LoadHotelesCloudInteractor extends Interactor{
    interface Callback{
        void onLoadHotelesSuccessful(List<Hotel> hoteles);
        void onLoadHotelesFail();
        void onLoadHotelesException(Exception ex);
    }
}
