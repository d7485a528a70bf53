/*
 * Contract covering countries, registering, storing and updating an Account, and changing a
 * password. Each call has its own View callbacks.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.presentation.model.account.UpdatePassword;
import com.melsalix.cubanacan.presentation.ui.BaseView;

import java.util.List;

public interface RegistroActivityPresenter extends BasePresenter {
    void loadPaises();

    void registerAccount(Account account);

    void storeAccount(Account account);

    void updateDataAccount(Account account);

    /**
     * Takes an UpdatePassword, not an Account.
     */
    void updatePassword(UpdatePassword updatePassword);

    interface View extends BaseView{
        void onLoadPaisesException(Exception error);

        void onLoadPaisesSuccessful(List<Country> countries);

        void onLoadPaisesFail();

        void onRegisterAccountException(Exception error);

        /**
         * Registration success returns a Long id, not the Account.
         */
        void onRegisterAccountSuccessful(Long id);

        void onRegisterAccountFail();

        /**
         * Storing reports success with no argument, unlike the store callback in
         * LoginActivityPresenter, which returns the Account.
         */
        void onStoreAccountSuccessfull();

        void onStoreAccountException(Exception error);

        /**
         * Updating data and changing the password both return the updated Account on success, and
         * each has both failure and exception callbacks.
         */
        void onUpdateDataAccountSuccesfull(Account account);

        void onUpdateDataAccountException(Exception error);

        void onUpdateDataAccountFail();

        void onUpdatePasswordAccountSuccesfull(Account account);

        void onUpdatePasswordAccountException(Exception error);

        void onUpdatePasswordAccountFail();
    }
}
