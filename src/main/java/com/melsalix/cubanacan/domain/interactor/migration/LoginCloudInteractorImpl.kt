/*
 * Logs in against the cloud repositories after first trying to read the stored account, whose
 * email, when present, becomes the direct-customer credential username. run hands control to a
 * LoadAccountStorageInteractorImpl with this object as its callback. Each of the three account
 * outcomes then loads the Session and the Configuration, stores any returned Session through the
 * application's session instance, and posts the result to the main thread. The callback field is
 * shared by all results and by unregisterCallBack, and every post reads it only when it runs.
 */
package com.melsalix.cubanacan.domain.interactor.migration

import com.melsalix.cubanacan.CubanacanApplication
import com.melsalix.cubanacan.domain.executor.Executor
import com.melsalix.cubanacan.domain.executor.MainThread
import com.melsalix.cubanacan.domain.interactor.LoadAccountStorageInteractor
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor
import com.melsalix.cubanacan.domain.interactor.impl.LoadAccountStorageInteractorImpl
import com.melsalix.cubanacan.domain.model.Account
import com.melsalix.cubanacan.domain.model.migration.LoginRequest
import com.melsalix.cubanacan.domain.model.migration.Session
import com.melsalix.cubanacan.domain.repository.migration.ConfigurationRepositoryCloud
import com.melsalix.cubanacan.domain.repository.migration.LoginRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.repository.migration.ConfigurationRepositoryCloudImpl
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl

class LoginCloudInteractorImpl(
    val threadExecutor: Executor,
    val mainThread: MainThread,
    private val loginRepositoryCloud: LoginRepositoryCloud,
    private val loginRequest: LoginRequest,
    private var callback: LoginCloudInteractor.Callback?) : AbstractInteractor(threadExecutor, mainThread), LoginCloudInteractor,
    LoadAccountStorageInteractor.Callback {

    /**
     * Built here rather than passed in, so each interactor owns its own configuration repository.
     */
    val configurationRepositoryCloud: ConfigurationRepositoryCloud = ConfigurationRepositoryCloudImpl()

    /**
     * After this, posts already queued still run but find a null callback and deliver nothing.
     */
    override fun unregisterCallBack() {
        this.callback = null
    }

    override fun procedureException(e: Exception) {
        mMainThread.post {
            callback?.onLoginException(e)
        }
    }

    /**
     * Only starts the account load. Login continues in one of the three account callbacks below.
     * The load runs on this thread, so a login call that throws ends in this procedureException.
     */
    override fun run() {
        LoadAccountStorageInteractorImpl(
            threadExecutor, mainThread,
            AccountRepositoryStorageImpl(),
            this
        ).run()
    }

    override fun onLoadAccountSuccessfull(account: Account?) {
        account?.let {
            // Writes into the shared loginRequest object, so the email stays on it after this
            // call; a null account leaves the existing username.
            loginRequest.directCustomerCredential.username = it.email
        }

        val loginResponse : Session? = loginRepositoryCloud.loadLoginResponse(loginRequest)
        loginResponse?.let {
            // The session is stored before the configuration is fetched, so it stays saved even
            // when the configuration load then returns null.
            CubanacanApplication.getInstance().sessionInstance.saveSession(it)
        }

        val configurationResponse = configurationRepositoryCloud.loadConfigurationResponse()
        // Both values must be present. For example, a Session with a null Configuration ends in
        // onLoginFail, and the configuration is still requested when the login returned null.
        if(loginResponse == null || configurationResponse == null) {
            mMainThread.post {
                callback?.onLoginFail()
            }
        } else {
            mMainThread.post {
                callback?.onLoginSuccessful(loginResponse, configurationResponse)
            }
        }
    }

    override fun onLoadAccountFail() {
        // Same login path as above, but the credential username keeps whatever value it already
        // had.
        val loginResponse : Session? = loginRepositoryCloud.loadLoginResponse(loginRequest)
        loginResponse?.let {
            CubanacanApplication.getInstance().sessionInstance.saveSession(it)
        }

        val configurationResponse = configurationRepositoryCloud.loadConfigurationResponse()
        if(loginResponse == null || configurationResponse == null) {
            mMainThread.post {
                callback?.onLoginFail()
            }
        } else {
            mMainThread.post {
                callback?.onLoginSuccessful(loginResponse, configurationResponse)
            }
        }
    }

    override fun onLoadAccountException(e: Exception?) {
        val loginResponse : Session? = loginRepositoryCloud.loadLoginResponse(loginRequest)
        loginResponse?.let {
            CubanacanApplication.getInstance().sessionInstance.saveSession(it)
        }

        val configurationResponse = configurationRepositoryCloud.loadConfigurationResponse()
        if(loginResponse == null || configurationResponse == null) {
            mMainThread.post {
                callback?.onLoginFail()
            }
        } else {
            mMainThread.post {
                callback?.onLoginSuccessful(loginResponse, configurationResponse)
            }
        }
    }

}
