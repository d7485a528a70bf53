/*
 * Declares a cloud update of an Account; its Callback distinguishes success with an Account, a
 * failure without details, and an exception.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Account;

public interface UpdateAccountCloudInteractor extends Interactor {
    public interface Callback {
        void onUpdateAccountSuccessful(Account account);

        void onUpdateAccountFail();

        void onUpdateAccountException(Exception e);
    }
}
