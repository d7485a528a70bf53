/*
 * Registers an account with the cloud repository and reports the result on the main thread through
 * mMainThread.post. A non-null ResponseAccount goes to onRegisterAccountSuccessful and a null one
 * goes to onRegisterAccountFail. Exceptions from registerAccount are not caught in run, and
 * procedureException is the hook that posts them to onRegisterAccountException. Each posted
 * Runnable rereads the callback field when it runs, so unregisterCallBack after posting still
 * suppresses delivery.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.RegisterAccountCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount;

/**
 * This class is an implementation of {@link RegisterAccountCloudInteractor} that register account and
 * session accounts to cloud service
 */
public class RegisterAccountCloudInteractorImpl extends AbstractInteractor
        implements RegisterAccountCloudInteractor {

    private RegisterAccountCloudInteractor.Callback callback;

    private AccountRepositoryCloud accountRepositoryCloud;

    /**
     * Domain account, sent as is to registerAccount.
     */
    private Account account;

    public RegisterAccountCloudInteractorImpl(Executor threadExecutor,
                                              MainThread mainThread,
                                              AccountRepositoryCloud accountRepositoryCloud,
                                              Account account,
                                              Callback callback) {
        super(threadExecutor, mainThread);
        this.accountRepositoryCloud = accountRepositoryCloud;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception e) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onRegisterAccountException(e);
                }
            }
        });
    }

    @Override
    public void run() throws Exception {
        // The response is final so the anonymous Runnable can capture it, and it is passed on
        // unmapped.
        final ResponseAccount responceUser = this.accountRepositoryCloud.registerAccount(account);
        // Null is the only fail signal here; a non-null response is forwarded without inspecting
        // its content.
        if(responceUser != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onRegisterAccountSuccessful(responceUser);
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onRegisterAccountFail();
                    }
                }
            });
        }
    }
}
