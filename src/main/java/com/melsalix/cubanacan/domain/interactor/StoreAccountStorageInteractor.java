/*
 * Declares a storage interactor that stores an Account and reports the stored account or the
 * exception through its Callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Account;

public interface StoreAccountStorageInteractor extends Interactor {
    interface Callback {
        void onStoreAccountSuccessfull(Account account);

        void onStoreAccountException(Exception e);
    }
}
