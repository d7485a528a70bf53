/*
 * Asks the cloud repository whether an account exists and reports the answer through a Callback
 * posted to MainThread. run() uses the repository's result only to pick onAccountExist or
 * onAccountNotExist, and both receive the Account given to the constructor. Exceptions reaching
 * procedureException are posted the same way, and each posted Runnable rereads the callback field,
 * so unregisterCallBack silences pending results.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.CheckAccountCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;

public class CheckAccountCloudInteractorImpl extends AbstractInteractor implements CheckAccountCloudInteractor {

    private AccountRepositoryCloud accountRepositoryCloud;
    private Callback callback;
    /**
     * The account to check; it is also the value passed to either callback.
     */
    private Account account;

    public CheckAccountCloudInteractorImpl(Executor threadExecutor,
                                           MainThread mainThread,
                                           AccountRepositoryCloud accountRepositoryCloud,
                                           Account account,
                                           Callback callback) {
        super(threadExecutor, mainThread);
        this.accountRepositoryCloud = accountRepositoryCloud;
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception exception) {
        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onAccountCheckException(exception);
            }
        });
    }

    @Override
    public void run() throws Exception {
        // The local shadows the field; a non-null result means the account exists, null means it
        // does not.
        final Account account = accountRepositoryCloud.checkAccount(this.account);
        if (account != null) {
            this.mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // Qualified with the outer class to reach the field, so the repository's
                        // returned account is not what the callback receives.
                        callback.onAccountExist(CheckAccountCloudInteractorImpl.this.account);
                    }
                }
            });
        } else {
            this.mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onAccountNotExist(CheckAccountCloudInteractorImpl.this.account);
                    }
                }
            });
        }
    }
}
