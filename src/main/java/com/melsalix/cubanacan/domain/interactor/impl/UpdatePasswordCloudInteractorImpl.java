/*
 * Sends a password change to the cloud repository and reports the outcome to the callback on the
 * main thread. The repository returns a storage-model Account, as the import shows, and the posted
 * Runnable converts it with AccountDataMapper.transform before calling onUpdatePasswordSuccessful.
 * A null account leads to onUpdatePasswordFail, and procedureException posts
 * onUpdatePasswordException. Each Runnable reads callback at delivery time, so unregisterCallBack
 * drops pending results.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.UpdatePasswordCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.AccountDataMapper;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;
import com.melsalix.cubanacan.presentation.model.account.UpdatePassword;
import com.melsalix.cubanacan.storage.model.Account;

/**
 * This class is an implementation of {@link UpdatePasswordCloudInteractor} that runs a password update
 */

public class UpdatePasswordCloudInteractorImpl extends AbstractInteractor implements UpdatePasswordCloudInteractor {

    private AccountRepositoryCloud accountRepositoryCloud;
    /**
     * Holds the password-change request exactly as passed to the constructor; run sends it
     * unchanged to updatePassword.
     */
    private UpdatePassword updatePassword;

    private Callback callback;

    public UpdatePasswordCloudInteractorImpl(Executor threadExecutor,
                                             MainThread mainThread,
                                             AccountRepositoryCloud accountRepositoryCloud,
                                             UpdatePassword updatePassword,
                                             Callback callback) {
        super(threadExecutor, mainThread);
        this.accountRepositoryCloud = accountRepositoryCloud;
        this.updatePassword = updatePassword;
        this.callback = callback;
    }


    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    /**
     * Exceptions from updatePassword are not caught here and leave run. Only a null account is
     * treated as a plain failure.
     */
    @Override
    public void run() throws Exception {
        //make the cloud call to update the password
        final Account account = accountRepositoryCloud.updatePassword(updatePassword);
        //notify the caller
        if (account != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // transform is reached only when account is non-null, and it runs on the
                        // main thread, not on the executor thread.
                        callback.onUpdatePasswordSuccessful(AccountDataMapper.transform(account));
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUpdatePasswordFail();
                    }
                }
            });
        }
    }

    @Override
    public void procedureException(final Exception e) {
        // Posts to the main thread so the exception reaches the callback on the same thread as
        // success and fail results.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onUpdatePasswordException(e);
                }
            }
        });
    }
}
