/*
 * Loads the stored account from AccountRepositoryStorage, maps it with AccountDataMapper and
 * reports one of three outcomes to the callback: success with the mapped account, fail when the
 * repository returns null, or the exception thrown while loading or mapping. The callback is
 * called directly on the thread that runs run(), with no post through MainThread.
 * unregisterCallBack silences any of these calls made after it.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.model.mapper.AccountDataMapper;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.storage.model.Account;

public class LoadAccountStorageInteractorImpl extends AbstractInteractor implements LoadAccountStorageInteractor {

    private AccountRepositoryStorage accountRepositoryStorage;

    private Callback callback;

    public LoadAccountStorageInteractorImpl(Executor threadExecutor, MainThread mainThread, AccountRepositoryStorage accountRepositoryStorage, LoadAccountStorageInteractor.Callback callback) {
        super(threadExecutor, mainThread);

        this.accountRepositoryStorage = accountRepositoryStorage;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        // Each callback call in run first checks this field, so any result produced after this
        // call is dropped.
        this.callback = null;
    }

    @Override
    public void run() {
        // Catching every Exception here sends loading or mapping errors to onLoadAccountException
        // rather than letting them leave run.
        try {
            Account account = accountRepositoryStorage.loadAccount();

            if (account != null) {
                if(callback!=null)
                callback.onLoadAccountSuccessfull(AccountDataMapper.transform(account));
            } else {

                if (callback!=null)
                callback.onLoadAccountFail();
            }
        } catch (final Exception e) {
            if (callback!=null)
            callback.onLoadAccountException(e);
        }
    }

    @Override
    public void procedureException(Exception error) {

    }
}
