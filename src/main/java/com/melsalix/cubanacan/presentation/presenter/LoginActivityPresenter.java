/*
 * Contract for login: checking an email with an id, logging in an Account and storing an Account.
 * Each step has its own View callbacks for success, exception and, where given, a no-data outcome.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.ui.BaseView;

public interface LoginActivityPresenter extends BasePresenter {
    void checkEmailExist(String email, String id);

    void loginUser(Account account);

    void storeAccount(Account account);

    interface View extends BaseView{
        void onCheckEmailNoExist();

        void onCheckEmailExistSuccesfull(Account account);

        void onCheckEmailException(Exception error);

        void onLoginUserFail();

        /**
         * Both a successful check and a successful login hand back an Account; a failed login
         * carries nothing.
         */
        void onLoginUserSuccesful(Account account);

        void onLoginUserException(Exception error);

        void onStoreAccountSuccessfull(Account account);

        void onStoreAccountException(Exception error);
    }
}
