/*
 * Logs a user in with two chained calls. The first is accountRepositoryCloud.loginUser. If that
 * returns an account, a second login runs through LoginCloudInteractorImpl, built with the same
 * executor and main thread and with this object as its callback. The account from the first call
 * is kept in responceLogin so the second interactor's callbacks can report it later. A null first
 * result leads to onLoginUserFail. Once the first call returns an account, success, fail and
 * exception from the second login all end in onLoginUserSuccessful, and session and configuration
 * are saved only on its success.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.LoginAccountCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.interactor.migration.LoginCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.migration.LoginCloudInteractorImpl;
import com.melsalix.cubanacan.domain.model.migration.Configuration;
import com.melsalix.cubanacan.domain.model.migration.LoginRequest;
import com.melsalix.cubanacan.domain.model.migration.Session;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.repository.migration.LoginRepositoryCloudImpl;
import com.melsalix.cubanacan.storage.model.Account;

/**
 * This class is an implementation of {@link LoginAccountCloudInteractor} that login account and
 * session accounts to cloud service
 */
public class LoginAccountCloudInteractorImpl extends AbstractInteractor
        implements LoginAccountCloudInteractor, LoginCloudInteractor.Callback {

    private LoginAccountCloudInteractor.Callback callback;

    /**
     * Second-stage interactor, created in run only after the first login returns an account; it is
     * null until then.
     */
    private LoginCloudInteractor loginCloudInteractor;

    private AccountRepositoryCloud accountRepositoryCloud;

    /**
     * Domain account whose credentials are sent to loginUser.
     */
    private com.melsalix.cubanacan.domain.model.Account user;

    /**
     * Storage account returned by loginUser. It is set in run before the second login starts, so
     * the callbacks below find it already assigned.
     */
    private Account responceLogin;

    public LoginAccountCloudInteractorImpl(Executor threadExecutor,
                                           MainThread mainThread,
                                           AccountRepositoryCloud accountRepositoryCloud,
                                           com.melsalix.cubanacan.domain.model.Account user,
                                           LoginAccountCloudInteractor.Callback callback) {
        super(threadExecutor, mainThread);
        this.accountRepositoryCloud = accountRepositoryCloud;
        this.user = user;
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
                    callback.onLoginUserException(e);
                }
            }
        });
    }

    @Override
    public void run() throws Exception {
        responceLogin = accountRepositoryCloud.loginUser(user);
        if (responceLogin != null) {
            LoginRequest loginRequest = new LoginRequest();
            // Only the username is filled, taken from the email in the first response; the rest of
            // the request is left as LoginRequest builds it.
            loginRequest.getDirectCustomerCredential().setUsername(responceLogin.getEmail());
            // Passing this as the callback routes the second login's outcome to onLoginSuccessful,
            // onLoginFail or onLoginException below.
            loginCloudInteractor = new LoginCloudInteractorImpl(mThreadExecutor, mMainThread, new LoginRepositoryCloudImpl(), loginRequest, this);
            loginCloudInteractor.execute();
        } else {
            // A null account from loginUser ends the flow here, and the second login is never
            // started.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoginUserFail();
                    }
                }
            });
        }
    }


    @Override
    public void onLoginSuccessful(Session session, Configuration configuration) {
        // Configuration and session are stored before the post, so they are already saved when the
        // posted UI callback runs.
        CubanacanApplication.getInstance().sessionInstance.saveConfiguration(configuration);
        CubanacanApplication.getInstance().sessionInstance.saveSession(session);
        if (responceLogin != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoginUserSuccessful(responceLogin);
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoginUserFail();
                    }
                }
            });
        }
    }

    @Override
    public void onLoginFail() {
        // A failed second login still reports the account from the first call as a successful
        // login. No session or configuration is saved on this path.
        if (responceLogin != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoginUserSuccessful(responceLogin);
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoginUserFail();
                    }
                }
            });
        }
    }

    @Override
    public void onLoginException(Exception e) {
        // The exception is not passed on, so the caller sees the same outcome as onLoginFail.
        if (responceLogin != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoginUserSuccessful(responceLogin);
                    }
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onLoginUserFail();
                    }
                }
            });
        }
    }
}
