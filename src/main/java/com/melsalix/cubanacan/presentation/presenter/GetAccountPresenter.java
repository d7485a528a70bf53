/*
 * Contract to load and delete an Account with no arguments; the View gets the Account or a load
 * error without details, and for deletion either completion or an exception.
 */
package com.melsalix.cubanacan.presentation.presenter;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.ui.BaseView;

public interface GetAccountPresenter extends BasePresenter {
    void loadAccount();

    /**
     * Completion is signalled by onDeleteAccountSuccessful.
     */
    void deleteAccount();

    interface View extends BaseView {
        void onLoadAccount(Account account);

        void onLoadAccountError();

        void onDeleteAccountSuccessful();

        void onDeleteAccountException(Exception error);
    }
}
