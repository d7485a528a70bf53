/*
 * Reads and deletes the single stored account for a view, through two storage interactors.
 * loadAccount and deleteAccount each build a fresh interactor, set it non-async and execute it,
 * with this presenter as callback. A loaded account goes to the view's onLoadAccount. A failed
 * load and a load exception both become onLoadAccountError, with the exception only logged. Delete
 * outcomes are passed through as they are, including the exception object.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.DeleteAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.DeleteAccountStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadAccountStorageInteractorImpl;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.presentation.presenter.GetAccountPresenter;
import com.melsalix.cubanacan.util.L;

public class GetAccountPresenterImpl extends AbstractPresenter implements GetAccountPresenter,
        LoadAccountStorageInteractor.Callback,
        DeleteAccountStorageInteractor.Callback {

    private View callback;
    private AccountRepositoryStorage accountRepositoryStorage;

    /**
     * Latest interactors started by loadAccount and deleteAccount; destroy removes these from the
     * executor, and either may still be null.
     */
    private LoadAccountStorageInteractor loadAccountStorageInteractor;
    private DeleteAccountStorageInteractor deleteAccountStorageInteractor;

    public GetAccountPresenterImpl(Executor executor, MainThread mainThread, View callback, AccountRepositoryStorage accountRepositoryStorage) {
        super(executor, mainThread);
        this.callback = callback;
        this.accountRepositoryStorage = accountRepositoryStorage;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        mExecutor.remove(loadAccountStorageInteractor);
        mExecutor.remove(deleteAccountStorageInteractor);
    }

    @Override
    public void stop() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void loadAccount() {
        // setAsync(false) is set before execute, and the outcome returns through
        // onLoadAccountSuccessfull, onLoadAccountFail or onLoadAccountException.
        loadAccountStorageInteractor = new LoadAccountStorageInteractorImpl(mExecutor,mMainThread,accountRepositoryStorage,this);
        loadAccountStorageInteractor.setAsync(false);
        loadAccountStorageInteractor.execute();
    }

    @Override
    public void deleteAccount() {
        // Built the same way as the load, with the result coming back as onDeleteAccountSuccessful
        // or onDeleteAccountException.
        deleteAccountStorageInteractor = new DeleteAccountStorageInteractorImpl(mExecutor,mMainThread,accountRepositoryStorage,this);
        deleteAccountStorageInteractor.setAsync(false);
        deleteAccountStorageInteractor.execute();
    }

    @Override
    public void onLoadAccountSuccessfull(Account account) {
        if (callback != null)
            callback.onLoadAccount(account);
    }

    /**
     * A failed load goes to the view as onLoadAccountError, as an exception does below.
     */
    @Override
    public void onLoadAccountFail() {
        if (callback != null)
            callback.onLoadAccountError();
    }

    @Override
    public void onLoadAccountException(Exception e) {
        // Load exceptions are logged, and the view hears of them as a failed load.
        L.e(e.toString());
        if (callback != null)
            callback.onLoadAccountError();
    }

    @Override
    public void onDeleteAccountSuccessful() {
        if (callback != null)
            callback.onDeleteAccountSuccessful();
    }

    @Override
    public void onDeleteAccountException(Exception e) {
        // Unlike load errors, a delete exception is handed to the view itself rather than reduced
        // to a plain error signal.
        if (callback != null)
            callback.onDeleteAccountException(e);
    }
}
