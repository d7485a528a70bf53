/*
 * Storage interactor contract for saving an Account. Success hands back the domain.model Account,
 * and errors come through the exception callback.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Account;

public interface SaveAccountStorageInteractor extends Interactor {
    interface Callback{
        void onSaveAccountSuccessfull(Account account);
        void onSaveAccountException(Exception ex);
    }
}
