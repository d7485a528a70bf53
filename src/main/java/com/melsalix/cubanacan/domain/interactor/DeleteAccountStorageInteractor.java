/*
 * Storage interactor contract for deleting an account. Its Callback signals success with no
 * payload or passes on the exception.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;

public interface DeleteAccountStorageInteractor extends Interactor {
    interface Callback{
        void onDeleteAccountSuccessful();
        void onDeleteAccountException(Exception e);
    }
}
