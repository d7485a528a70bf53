/*
 * Handles account sign-in flows between a login view, a cloud account repository and a local
 * account store. Checking an email runs one cloud interactor and relays its answer. Logging in
 * runs a cloud interactor, then saves the returned account locally, and reports login success only
 * after that save. Storing an account writes straight to local storage. loginUser must run before
 * its success callback, because that callback reads the account kept by loginUser.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.CheckEmailCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoginAccountCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.SaveAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.StoreAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.CheckEmailExistCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoginAccountCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SaveAccountStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.StoreAccountStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.LoginActivityPresenter;

public class LoginActivityPresenterImpl extends AbstractPresenter implements LoginActivityPresenter,


        LoginAccountCloudInteractor.Callback,
        SaveAccountStorageInteractor.Callback,
        CheckEmailCloudInteractor.Callback,
        StoreAccountStorageInteractor.Callback
{
    /**
     * Every forward to the view is guarded by a null check, so results are dropped when the view
     * is null.
     */
    private LoginActivityPresenter.View callback;
    private LoginAccountCloudInteractor loginUserCloudInteractor;
    private SaveAccountStorageInteractor saveUserStorageInteractor;
    private CheckEmailCloudInteractor checkEmailCloudInteractor;

    private AccountRepositoryCloud accountRepositoryCloud;
    private AccountRepositoryStorage accountRepositoryStorage;
    /**
     * This is the account passed to the latest loginUser call. Its password is copied onto the
     * account returned by the cloud before that account is saved.
     */
    private Account mAccount;
    private StoreAccountStorageInteractor storeAccountStorageInteractor;

    public LoginActivityPresenterImpl(Executor executor,
                                      MainThread mainThread,
                                      LoginActivityPresenter.View callback,
                                      AccountRepositoryCloud accountRepositoryCloud,
                                      AccountRepositoryStorage accountRepositoryStorage) {
        super(executor, mainThread);
        this.callback = callback;
        this.accountRepositoryCloud = accountRepositoryCloud;
        this.accountRepositoryStorage = accountRepositoryStorage;
    }

    /**
     * This is the only interactor in this class set with setAsync(true). Its three outcomes map to
     * the view's check-email success, no-exist and exception methods.
     */
    @Override
    public void checkEmailExist(String email, String token) {
        checkEmailCloudInteractor = new CheckEmailExistCloudInteractorImpl(mExecutor, mMainThread, accountRepositoryCloud, email, token, this);
        checkEmailCloudInteractor.setAsync(true);
        checkEmailCloudInteractor.execute();
    }

    /**
     * mAccount is set before execute, so it is in place when onLoginUserSuccessful reads its
     * password.
     */
    @Override
    public void loginUser(Account account) {
        mAccount = account;
        loginUserCloudInteractor = new LoginAccountCloudInteractorImpl(mExecutor, mMainThread, accountRepositoryCloud, account, this);
        loginUserCloudInteractor.execute();
    }

    /**
     * This runs on its own, apart from the login flow. It saves the given account with
     * setAsync(false) and reports through the onStoreAccount callbacks.
     */
    @Override
    public void storeAccount(Account account) {
        storeAccountStorageInteractor = new StoreAccountStorageInteractorImpl(mExecutor, mMainThread,accountRepositoryStorage,account,this);
        storeAccountStorageInteractor.setAsync(false);
        storeAccountStorageInteractor.execute();
    }

    @Override
    public void onEmailExistSuccessful(Account account) {
        if (callback != null) {
            callback.onCheckEmailExistSuccesfull(account);
        }
    }

    @Override
    public void onEmailNoExist() {
        if (callback != null) {
            callback.onCheckEmailNoExist();
        }
    }

    @Override
    public void onEmailExistException(Exception e) {
        if (callback != null) {
            callback.onCheckEmailException(e);
        }
    }

    @Override
    public void onStoreAccountSuccessfull(Account account) {
        if (callback != null) {
            callback.onStoreAccountSuccessfull(account);
        }
    }

    @Override
    public void onStoreAccountException(Exception e) {
        if(callback != null){
            callback.onStoreAccountException(e);
        }
    }

    /**
     * The cloud reply is a storage-model account. Its password is overwritten with the one from
     * the request before the save, so the local record holds the password the view sent. The view
     * hears of the login only when the save finishes.
     */
    @Override
    public void onLoginUserSuccessful(com.melsalix.cubanacan.storage.model.Account account) {
        account.setPassword(mAccount.getPassword());
        saveUserStorageInteractor = new SaveAccountStorageInteractorImpl(mExecutor, mMainThread, accountRepositoryStorage, account, this);
        saveUserStorageInteractor.setAsync(false);
        saveUserStorageInteractor.execute();

    }

    @Override
    public void onLoginUserFail() {
        if (callback != null) {
            callback.onLoginUserFail();
        }
    }

    @Override
    public void onLoginUserException(Exception e) {
        if (callback != null) {
            callback.onLoginUserException(e);
        }
    }

    /**
     * This is the only place that reports login success to the view, so a login counts as complete
     * only once the account is saved locally.
     */
    @Override
    public void onSaveAccountSuccessfull(Account account) {
        if (callback != null) {
            callback.onLoginUserSuccesful(account);
        }
    }

    /**
     * A save failure after a successful cloud login reaches the view as a store exception, not as
     * a login exception.
     */
    @Override
    public void onSaveAccountException(Exception e) {
        if(callback != null){
            callback.onStoreAccountException(e);
        }
    }

    @Override
    public void onError(Exception error) {
    }

    /**
     * resume, pause and stop do nothing; only destroy acts.
     */
    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {

    }

    /**
     * Only the latest interactor of each kind is handed to the executor's remove, since each field
     * keeps just the newest instance.
     */
    @Override
    public void destroy() {
        mExecutor.remove(checkEmailCloudInteractor);
        mExecutor.remove(loginUserCloudInteractor);
        mExecutor.remove(storeAccountStorageInteractor);
        mExecutor.remove(saveUserStorageInteractor);
    }
}
