/*
 * Storage interactor contract for loading the saved Account. A failure without an exception is
 * reported apart from one that carries it.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Account;

public interface LoadAccountStorageInteractor extends Interactor {
    interface Callback{
        void onLoadAccountSuccessfull(Account account);
        void onLoadAccountFail();
        void onLoadAccountException(Exception ex);
    }
}
