/*
 * Interactor contract for checking an email. Only the found case carries an Account; the not-found
 * case takes no argument.
 */
package com.melsalix.cubanacan.domain.interactor;

import com.melsalix.cubanacan.domain.interactor.base.Interactor;
import com.melsalix.cubanacan.domain.model.Account;

public interface CheckEmailCloudInteractor extends Interactor {
    interface Callback{
        void onEmailExistSuccessful(Account responseEmail);
        void onEmailNoExist();
        void onEmailExistException(Exception e);
    }
}
