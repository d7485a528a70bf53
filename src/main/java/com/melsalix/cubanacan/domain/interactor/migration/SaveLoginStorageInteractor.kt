/*
 * Declares the save-login interactor; its callback reports success or the exception that stopped
 * saving.
 */
package com.melsalix.cubanacan.domain.interactor.migration

import com.melsalix.cubanacan.domain.interactor.base.Interactor

interface SaveLoginStorageInteractor : Interactor {
    interface Callback {
        fun onSaveLoginSuccessfull()
        fun onSaveLoginException(e: Exception)
    }
}
