/*
 * Cloud login contract. Unlike the storage account interactors, success carries the storage.model
 * Account type, and failure takes no argument.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.storage.model.Account;

public interface LoginAccountCloudInteractor extends Interactor {
    interface Callback{
        void onLoginUserSuccessful(Account account);
        void onLoginUserException(Exception e);
        void onLoginUserFail();
    }
}
