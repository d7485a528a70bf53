/*
 * Deletes the stored account through the storage repository and reports the result directly,
 * without posting to MainThread. run() catches its own exceptions, so execute() never reaches
 * procedureException, which does nothing. The callbacks therefore fire on whichever thread ran
 * run(), which is the caller's thread in synchronous mode.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.DeleteAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;

public class DeleteAccountStorageInteractorImpl extends AbstractInteractor implements DeleteAccountStorageInteractor {

    private AccountRepositoryStorage accountRepositoryStorage;
    private Callback callback;

    public DeleteAccountStorageInteractorImpl(Executor threadExecutor,
                                              MainThread mainThread,
                                              AccountRepositoryStorage accountRepositoryStorage,
                                              Callback callback) {
        super(threadExecutor, mainThread);
        this.accountRepositoryStorage = accountRepositoryStorage;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    /**
     * No throws clause: both outcomes are handled here, with the callback checked for null before
     * each call.
     */
    public void run() {
        try {
            accountRepositoryStorage.deleteAccount();
            if (callback != null)
                callback.onDeleteAccountSuccessful();
        } catch (Exception e) {
            // Any exception from deleteAccount, including runtime ones, ends up here instead of in
            // execute().
            if (callback != null)
                callback.onDeleteAccountException(e);
        }
    }

    @Override
    public void procedureException(Exception exception) {

    }
}
