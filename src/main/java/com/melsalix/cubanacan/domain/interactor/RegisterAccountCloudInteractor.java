/*
 * Cloud registration contract. Success carries a ResponseAccount from the presentation model,
 * failure carries nothing, and exceptions are passed on.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount;

public interface RegisterAccountCloudInteractor extends Interactor {
    interface Callback{
        void onRegisterAccountSuccessful(ResponseAccount responseAccount);
        void onRegisterAccountFail();
        void onRegisterAccountException(Exception e);
    }
}
