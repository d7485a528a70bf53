/*
 * Declares a cloud password update whose Callback reports success with an Account, a failure
 * without details, or an exception.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Account;

public interface UpdatePasswordCloudInteractor extends Interactor {
    public interface Callback {
        void onUpdatePasswordSuccessful(Account account);

        void onUpdatePasswordFail();

        void onUpdatePasswordException(Exception e);
    }
}
