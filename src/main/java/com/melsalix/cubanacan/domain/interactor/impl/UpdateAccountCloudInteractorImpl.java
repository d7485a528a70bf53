/*
 * Sends an Account update to the cloud repository and reports the result to the callback on the
 * main thread. updateAccount returns a storage-model Account, which is converted to the domain
 * Account with AccountDataMapper.transform only inside the posted Runnable. A null result maps to
 * onUpdateAccountFail, and procedureException posts onUpdateAccountException. Because every
 * Runnable checks callback when it runs, unregisterCallBack silences any result not yet delivered.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.UpdateAccountCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.mapper.AccountDataMapper;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;

/**
 * This class is an implementation of {@link UpdateAccountCloudInteractor} that runs a update account
 */

public class UpdateAccountCloudInteractorImpl extends AbstractInteractor implements UpdateAccountCloudInteractor {

    private AccountRepositoryCloud accountRepositoryCloud;
    private Account account;

    /**
     * Nulled by unregisterCallBack. The Runnables read this field, not a copy, so clearing it
     * after posting still suppresses delivery.
     */
    private Callback callback;

    public UpdateAccountCloudInteractorImpl(Executor threadExecutor,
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

    /**
     * Exceptions from updateAccount are not caught here and leave run. A null return is the only
     * case treated as failure.
     */
    @Override
    public void run() throws Exception {
        //make the cloud call to update the account
        final com.melsalix.cubanacan.storage.model.Account resultAccount = accountRepositoryCloud.updateAccount(account);

        //notify the caller
        if (resultAccount != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // The mapping runs on the main thread and only in the non-null branch, so
                        // transform never receives a null account here.
                        callback.onUpdateAccountSuccessful(AccountDataMapper.transform(resultAccount));
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUpdateAccountFail();
                    }
                }
            });
        }
    }

    @Override
    public void procedureException(final Exception e) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onUpdateAccountException(e);
                }
            }
        });
    }
}
