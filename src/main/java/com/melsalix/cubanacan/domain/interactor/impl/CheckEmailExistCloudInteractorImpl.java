/*
 * Asks the cloud repository whether an email is registered, using the stored email and token, and
 * reports through a Callback posted to MainThread. A non-null Account from checkEmail means the
 * email exists and that account is delivered; null leads to onEmailNoExist with no argument.
 * Exceptions given to procedureException are posted too, and every posted Runnable checks the
 * callback at run time so unregisterCallBack drops pending results.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.CheckEmailCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;

public class CheckEmailExistCloudInteractorImpl extends AbstractInteractor implements CheckEmailCloudInteractor {

    private AccountRepositoryCloud accountRepositoryCloud;
    private String email;
    private String token;
    /**
     * Nulled by unregisterCallBack; read only inside posted Runnables.
     */
    private Callback callback;

    public CheckEmailExistCloudInteractorImpl(Executor threadExecutor,
                                              MainThread mainThread,
                                              AccountRepositoryCloud accountRepositoryCloud,
                                              String email,
                                              String token,
                                              Callback callback) {
        super(threadExecutor, mainThread);
        this.accountRepositoryCloud = accountRepositoryCloud;
        this.callback = callback;
        this.email = email;
        this.token = token;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception exception) {
        // Posted so the exception, like the results, arrives on MainThread.
        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onEmailExistException(exception);
            }
        });
    }

    @Override
    public void run() throws Exception {
        // Runs on the thread that invokes run(); the local is final so the anonymous Runnable can
        // capture it.
        final Account account = accountRepositoryCloud.checkEmail(email, token);
        if (account != null) {
            this.mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // Unlike the account check, this delivers the account the repository
                        // returned.
                        callback.onEmailExistSuccessful(account);
                    }
                }
            });
        } else {
            this.mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onEmailNoExist();
                    }
                }
            });
        }
    }
}
