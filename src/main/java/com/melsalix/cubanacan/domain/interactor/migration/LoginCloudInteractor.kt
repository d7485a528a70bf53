/*
 * Declares the login interactor and its callback, which reports a Session with its Configuration,
 * a plain failure, or a thrown exception.
 */
package com.melsalix.cubanacan.domain.interactor.migration

import com.melsalix.cubanacan.domain.interactor.base.Interactor
import com.melsalix.cubanacan.domain.model.migration.Configuration
import com.melsalix.cubanacan.domain.model.migration.Session

interface LoginCloudInteractor : Interactor {
    interface Callback {
        fun onLoginSuccessful(loginResponse: Session, configuration: Configuration)
        fun onLoginFail()
        fun onLoginException(e: Exception)
    }
}
