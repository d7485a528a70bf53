/*
 * Writes one Account to local storage through AccountRepositoryStorage.update and tells the
 * callback whether the write worked. Unlike the cloud interactors, run catches every exception
 * itself. It calls the callback directly on the thread executing run, with no post to the main
 * thread, and procedureException does nothing.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.StoreAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;

/**
 * This class is an implementation of {@link StoreAccountStorageInteractor} that runs to store account in local storage
 */

public class StoreAccountStorageInteractorImpl extends AbstractInteractor implements StoreAccountStorageInteractor {

    private AccountRepositoryStorage accountRepositoryStorage;
    private Account account;

    /**
     * Cleared by unregisterCallBack and checked before each notification, so a caller that has
     * unregistered gets neither success nor exception.
     */
    private Callback callback;

    public StoreAccountStorageInteractorImpl(Executor threadExecutor,
                                            MainThread mainThread,
                                            AccountRepositoryStorage accountRepositoryStorage,
                                            Account account,
                                            Callback callback) {
        super(threadExecutor, mainThread);
        this.accountRepositoryStorage = accountRepositoryStorage;
        this.account = account;
        this.callback = callback;
    }


    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void run() {
        // The success callback sits inside the try, so an exception thrown by
        // onStoreAccountSuccessfull is also reported through onStoreAccountException.
        try {
            // store account in storage
            accountRepositoryStorage.update(account);
            //notify the caller
            if (this.callback != null)
                this.callback.onStoreAccountSuccessfull(account);
        } catch (Exception e) {
            if (this.callback != null)
                this.callback.onStoreAccountException(e);
        }
    }

    @Override
    public void procedureException(Exception e) {

    }
}
