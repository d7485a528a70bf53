/*
 * Runs a two-step login. loginUser starts a cloud login interactor, and when it succeeds a second
 * interactor saves the returned session and configuration to storage. The presenter is the
 * callback for both interactors, so their results come back here and are passed on to the optional
 * view. Only a completed save reports success, a rejected login reports failure, and an exception
 * from either step reports an exception.
 */
package com.melsalix.cubanacan.presentation.presenter.migration

import com.melsalix.cubanacan.domain.executor.Executor
import com.melsalix.cubanacan.domain.executor.MainThread
import com.melsalix.cubanacan.domain.interactor.migration.LoginCloudInteractor
import com.melsalix.cubanacan.domain.interactor.migration.LoginCloudInteractorImpl
import com.melsalix.cubanacan.domain.interactor.migration.SaveLoginStorageInteractor
import com.melsalix.cubanacan.domain.interactor.migration.SaveLoginStorageInteractorImpl
import com.melsalix.cubanacan.domain.model.migration.Configuration
import com.melsalix.cubanacan.domain.model.migration.LoginRequest
import com.melsalix.cubanacan.domain.model.migration.Session
import com.melsalix.cubanacan.domain.repository.migration.LoginRepositoryCloud
import com.melsalix.cubanacan.presentation.presenter.impl.AbstractPresenter

class SplashActivityPresenterImpl
constructor(executor: Executor,
            mainThread: MainThread,
            private val callback: SplashActivityPresenter.View?,
            private val loginRepositoryCloud: LoginRepositoryCloud)
    : AbstractPresenter(executor, mainThread), SplashActivityPresenter, LoginCloudInteractor.Callback, SaveLoginStorageInteractor.Callback {

    // Kept so that destroy can remove the pending login from mExecutor; each loginUser call
    // replaces it.
    private var loginCloudInteractor: LoginCloudInteractor? = null
    // Set only after a successful login, when the save step begins.
    private var saveLoginStorageInteractor: SaveLoginStorageInteractor? = null


    override fun loginUser(loginRequest: LoginRequest) {
        // A new interactor is built on every call with the request captured in it, so a repeated
        // call overwrites the reference and destroy removes only the latest one.
        loginCloudInteractor = LoginCloudInteractorImpl(mExecutor, mMainThread, loginRepositoryCloud, loginRequest, this)
        loginCloudInteractor?.execute()
    }

    override fun destroy() {

        // Passes null if loginUser was never called.
        mExecutor.remove(loginCloudInteractor)
    }

    override fun pause() {
        // DO nothing
    }

    override fun resume() {
        // DO nothing
    }

    override fun stop() {
        // DO nothing
    }

    // This generic error goes to the same view method as login and save exceptions.
    override fun onError(e: Exception) {

        callback?.onLoginUserException(e)
    }

    override fun onLoginSuccessful(loginResponse: Session, configuration: Configuration) {

        // Saving starts only after the cloud login succeeds, so the view hears success only once
        // this save finishes.
        saveLoginStorageInteractor = SaveLoginStorageInteractorImpl(mExecutor, mMainThread, configuration,loginResponse, this)
        saveLoginStorageInteractor?.execute()
    }

    override fun onLoginFail() {
        // callback is nullable, so without a view every result here is dropped.
        callback?.onLoginUserFail()
    }

    override fun onLoginException(e: Exception) {
        callback?.onLoginUserException(e)
    }

    override fun onSaveLoginSuccessfull() {
        callback?.onLoginUserSuccessful()
    }

    override fun onSaveLoginException(e: Exception) {
        callback?.onLoginUserException(e)
    }
}
