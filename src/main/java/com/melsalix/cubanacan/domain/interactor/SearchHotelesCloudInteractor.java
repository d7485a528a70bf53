/*
 * Declares a cloud search for hotels whose Callback separates three outcomes: a result list, a
 * failure with no details, and an exception.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

public interface SearchHotelesCloudInteractor extends Interactor {
    interface Callback {
        void onSearchHotelesSuccessful(List<Hotel> hoteles);

        void onSearchHotelesFail();

        void onSearchHotelesException(Exception e);
    }
}
