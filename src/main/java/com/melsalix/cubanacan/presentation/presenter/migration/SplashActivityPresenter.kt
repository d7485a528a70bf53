/*
 * Declares the login contract between a splash screen and its presenter. loginUser starts an
 * attempt, and the View is told the outcome through a success, failure or exception callback.
 */
package com.melsalix.cubanacan.presentation.presenter.migration

import com.melsalix.cubanacan.domain.model.migration.LoginRequest
import com.melsalix.cubanacan.presentation.presenter.BasePresenter
import com.melsalix.cubanacan.presentation.ui.BaseView

interface SplashActivityPresenter : BasePresenter {
    fun loginUser(loginRequest: LoginRequest)

    interface View : BaseView {

        fun onLoginUserSuccessful()
        fun onLoginUserFail()
        fun onLoginUserException(e: Exception)
    }
}
