/*
 * Saves a storage Account through the storage repository. It then gives the callback the result of
 * AccountDataMapper.transform applied to that same account, not anything returned by save. Run
 * catches every exception and calls the callback directly on its own thread, without mMainThread,
 * so procedureException is empty.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SaveAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.AccountDataMapper;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Account;

/**
 * This class is an implementation of {@link SaveAccountStorageInteractor} that save account to
 * storage repository
 */
public class SaveAccountStorageInteractorImpl extends AbstractInteractor
        implements SaveAccountStorageInteractor {

    private SaveAccountStorageInteractor.Callback callback;

    private AccountRepositoryStorage accountRepositoryStorage;

    private Account account;

    public SaveAccountStorageInteractorImpl(Executor threadExecutor,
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
        try {
            // If save throws, the success callback is skipped and the exception goes to
            // onSaveAccountException.
            this.accountRepositoryStorage.save(this.account);
            if(this.callback != null) {
                // Mapping runs after the save. If it throws, the exception callback fires even
                // though the account was already saved.
                this.callback.onSaveAccountSuccessfull(AccountDataMapper.transform(account));
            }
        } catch (Exception ex) {
            if(this.callback != null) {
                this.callback.onSaveAccountException(ex);
            }
        }
    }

    @Override
    public void procedureException(Exception e) {

    }
}
