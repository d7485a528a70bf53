/*
 * Interactor contract for checking an account. Its Callback tells an existing account from a
 * missing one, each carrying an Account, or passes on an exception.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Account;

public interface CheckAccountCloudInteractor extends Interactor {
    interface Callback{
        void onAccountExist(Account account);
        void onAccountNotExist(Account account);
        void onAccountCheckException(Exception e);
    }
}
