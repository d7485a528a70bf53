/*
 * Drives a registration and account screen: it loads the country list, registers a new account in
 * the cloud, stores an account locally, and updates account data or the password in the cloud.
 * Countries follow a cache-then-network path. The storage load is executed first, and the cloud
 * load's list is saved through a save interactor. The storage read and the save success both
 * report to onLoadPaisesSuccessful, so the view may receive the list twice. Each account operation
 * creates a fresh interactor bound to a cloud or storage repository and maps its callbacks onto
 * the view's differently named methods.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import android.text.TextUtils;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoadPaisesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadPaisesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.RegisterAccountCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.SavePaisesStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.StoreAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.UpdateAccountCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.UpdatePasswordCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.LoadPaisesCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadPaisesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.RegisterAccountCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.SavePaisesStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.StoreAccountStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.UpdateAccountCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.UpdatePasswordCloudInteractorImpl;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.domain.repository.PaisesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.PaisesRepositoryStorage;
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount;
import com.melsalix.cubanacan.presentation.model.account.UpdatePassword;
import com.melsalix.cubanacan.presentation.presenter.RegistroActivityPresenter;

import java.util.List;

public class RegistroActivityPresenterImpl extends AbstractPresenter implements RegistroActivityPresenter, LoadPaisesStorageInteractor.Callback, LoadPaisesCloudInteractor.Callback, SavePaisesStorageInteractor.Callback, RegisterAccountCloudInteractor.Callback, StoreAccountStorageInteractor.Callback, UpdatePasswordCloudInteractor.Callback, UpdateAccountCloudInteractor.Callback {

    /**
     * Set once in the constructor; every callback checks it for null before notifying the view.
     */
    private RegistroActivityPresenter.View callback;

    /**
     * Each field holds only the latest interactor of its kind; repeating an operation overwrites
     * the reference that destroy uses.
     */
    private LoadPaisesStorageInteractor loadPaisesStorageInteractor;
    private LoadPaisesCloudInteractor loadPaisesCloudInteractor;
    private SavePaisesStorageInteractor savePaisesStorageInteractor;
    private RegisterAccountCloudInteractor registerAccountCloudInteractor;
    private UpdatePasswordCloudInteractor updatePasswordCloudInteractor;
    private UpdateAccountCloudInteractor updateAccountCloudInteractor;
    private StoreAccountStorageInteractor storeAccountStorageInteractor;

    private PaisesRepositoryStorage paisesRepositoryStorage;
    private PaisesRepositoryCloud paisesRepositoryCloud;
    /**
     * One cloud account repository is shared by registration, data update and password update.
     */
    private AccountRepositoryCloud userRepositoryCloud;
    private AccountRepositoryStorage accountRepositoryStorage;

    public RegistroActivityPresenterImpl(Executor executor, MainThread mainThread,
                                        View callback, PaisesRepositoryStorage paisesRepositoryStorage,
                                        PaisesRepositoryCloud paisesRepositoryCloud,
                                        AccountRepositoryCloud userRepositoryCloud, AccountRepositoryStorage accountRepositoryStorage) {
        super(executor, mainThread);
        this.callback = callback;
        this.paisesRepositoryStorage = paisesRepositoryStorage;
        this.paisesRepositoryCloud = paisesRepositoryCloud;
        this.userRepositoryCloud = userRepositoryCloud;
        this.accountRepositoryStorage = accountRepositoryStorage;
    }

    /**
     * Saving the cloud country list successfully ends the cloud path, and the view gets it as an
     * ordinary country load with the domain Country list.
     */
    @Override
    public void onSavePaiesSuccessfull(List<Country> countryList) {
        if (callback != null) {
            callback.onLoadPaisesSuccessful(countryList);
        }
    }

    @Override
    public void onSavePaiesException(Exception e) {
        if (callback != null) {
            callback.onLoadPaisesException(e);
        }
    }

    @Override
    public void loadPaises() {
        // The storage load is set with setAsync(false) and executed before the cloud interactor is
        // created; its results arrive through onLoadPaiesStorageSuccessful.
        loadPaisesStorageInteractor = new LoadPaisesStorageInteractorImpl(mExecutor, mMainThread, this.paisesRepositoryStorage, this);
        loadPaisesStorageInteractor.setAsync(false);
        loadPaisesStorageInteractor.execute();

        loadPaisesCloudInteractor = new LoadPaisesCloudInteractorImpl(mExecutor, mMainThread, this.paisesRepositoryCloud, this);
        loadPaisesCloudInteractor.execute();
    }

    @Override
    public void registerAccount(Account account) {
        // The result comes back through onRegisterAccountSuccessful, which still checks the
        // operation message before treating it as a successful registration.
        registerAccountCloudInteractor = new RegisterAccountCloudInteractorImpl(mExecutor, mMainThread, this.userRepositoryCloud, account, this);
        registerAccountCloudInteractor.execute();
    }

    @Override
    public void storeAccount(Account account) {
        // Like the other storage interactors here, the local store uses setAsync(false), and it
        // reports only success or exception, with no fail path.
        storeAccountStorageInteractor = new StoreAccountStorageInteractorImpl(mExecutor, mMainThread, this.accountRepositoryStorage, account, this);
        storeAccountStorageInteractor.setAsync(false);
        storeAccountStorageInteractor.execute();
    }

    @Override
    public void updateDataAccount(Account account) {
        // Data update and password update share userRepositoryCloud but report through separate
        // view methods: the onUpdateDataAccount callbacks versus the onUpdatePasswordAccount
        // callbacks.
        updateAccountCloudInteractor =  new UpdateAccountCloudInteractorImpl(mExecutor, mMainThread, this.userRepositoryCloud, account, this);
        updateAccountCloudInteractor.execute();
    }

    @Override
    public void updatePassword(UpdatePassword updatePassword) {
        updatePasswordCloudInteractor = new UpdatePasswordCloudInteractorImpl(mExecutor, mMainThread, this.userRepositoryCloud, updatePassword, this);
        updatePasswordCloudInteractor.execute();
    }

    /**
     * The stored account is not passed on; the view only learns that storing succeeded.
     */
    @Override
    public void onStoreAccountSuccessfull(Account account) {
        if (callback != null) {
            callback.onStoreAccountSuccessfull();
        }
    }

    @Override
    public void onStoreAccountException(Exception e) {
        if (callback != null) {
            callback.onStoreAccountException(e);
        }
    }

    @Override
    public void onLoadPaisesSuccessful(List<com.melsalix.cubanacan.storage.model.Country> list) {
        savePaisesStorageInteractor = new SavePaisesStorageInteractorImpl(mExecutor, mMainThread, this.paisesRepositoryStorage, list, this);
        savePaisesStorageInteractor.setAsync(false);
        savePaisesStorageInteractor.execute();
    }

    /**
     * Only the cloud load has a fail path; storage read and save problems arrive as exceptions.
     */
    @Override
    public void onLoadPaisesFail() {
        if (callback != null) {
            callback.onLoadPaisesFail();
        }
    }

    @Override
    public void onLoadPaisesException(Exception e) {
        if (callback != null) {
            callback.onLoadPaisesException(e);
        }
    }

    @Override
    public void onLoadPaiesStorageSuccessful(List<Country> countries) {
        if (callback != null) {
            callback.onLoadPaisesSuccessful(countries);
        }
    }

    @Override
    public void onLoadPaiesStorageException(Exception e) {
        if (callback != null) {
            callback.onLoadPaisesException(e);
        }
    }

    /**
     * A successful call counts as registration only when the operation message equals "OK".
     * TextUtils.equals treats a null message as unequal, so null or any other text leads to
     * onRegisterAccountFail. On success only the customer's id is passed to the view.
     */
    @Override
    public void onRegisterAccountSuccessful(ResponseAccount responseAccount) {
        if (callback != null) {
            if(TextUtils.equals(responseAccount.getOperationMessage(), "OK")){
                callback.onRegisterAccountSuccessful(responseAccount.getCustomer().getId());
            }else {
                callback.onRegisterAccountFail();
            }

        }
    }

    /**
     * A server-side registration failure and a non-"OK" message both end in the same view fail
     * callback.
     */
    @Override
    public void onRegisterAccountFail() {
        if (callback != null) {
            callback.onRegisterAccountFail();
        }
    }

    @Override
    public void onRegisterAccountException(Exception e) {
        if (callback != null) {
            callback.onRegisterAccountException(e);
        }
    }

    /**
     * On success the account returned by the password update goes to the view.
     */
    @Override
    public void onUpdatePasswordSuccessful(Account account) {
        if (callback != null) {
            callback.onUpdatePasswordAccountSuccesfull(account);
        }
    }

    @Override
    public void onUpdatePasswordFail() {
        if (callback != null) {
            callback.onUpdatePasswordAccountFail();
        }
    }

    @Override
    public void onUpdatePasswordException(Exception e) {
        if (callback != null) {
            callback.onUpdatePasswordAccountException(e);
        }
    }

    /**
     * On success the account returned by the data update goes to the view.
     */
    @Override
    public void onUpdateAccountSuccessful(Account account) {
        if (callback != null) {
            callback.onUpdateDataAccountSuccesfull(account);
        }
    }

    @Override
    public void onUpdateAccountFail() {
        if (callback != null) {
            callback.onUpdateDataAccountFail();
        }
    }

    @Override
    public void onUpdateAccountException(Exception e) {
        if (callback != null) {
            callback.onUpdateDataAccountException(e);
        }
    }

    /**
     * Removes all seven interactors from the executor, each by its latest reference.
     */
    @Override
    public void destroy() {
        mExecutor.remove(loadPaisesStorageInteractor);
        mExecutor.remove(loadPaisesCloudInteractor);
        mExecutor.remove(registerAccountCloudInteractor);
        mExecutor.remove(storeAccountStorageInteractor);
        mExecutor.remove(updateAccountCloudInteractor);
        mExecutor.remove(updatePasswordCloudInteractor);
        mExecutor.remove(savePaisesStorageInteractor);
    }

    /**
     * No work is done on resume, pause or stop; cleanup happens only in destroy.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onError(Exception e) {

    }
}
