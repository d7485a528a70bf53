/*
 * Stores a given Configuration and Session through the application's session instance, then posts
 * success to the main thread. The configuration is saved first. procedureException posts a given
 * exception as onSaveLoginException on the main thread instead. Clearing the callback with
 * unregisterCallBack makes any later post deliver nothing.
 */
package com.melsalix.cubanacan.domain.interactor.migration

import com.melsalix.cubanacan.CubanacanApplication
import com.melsalix.cubanacan.domain.executor.Executor
import com.melsalix.cubanacan.domain.executor.MainThread
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor
import com.melsalix.cubanacan.domain.model.migration.Configuration
import com.melsalix.cubanacan.domain.model.migration.Session

class SaveLoginStorageInteractorImpl(
    threadExecutor: Executor,
    mainThread: MainThread,
    private val configuration: Configuration,
    private val loginResponse: Session,
    private var callback: SaveLoginStorageInteractor.Callback?) : AbstractInteractor(threadExecutor, mainThread),
    SaveLoginStorageInteractor {

    override fun unregisterCallBack() {
        this.callback = null
    }

    override fun procedureException(e: Exception) {
        mMainThread.post {
            callback?.onSaveLoginException(e)
        }
    }

    override fun run() {
        CubanacanApplication.getInstance().sessionInstance.saveConfiguration(configuration)
        CubanacanApplication.getInstance().sessionInstance.saveSession(loginResponse)

        // Reached only when both saves returned without throwing.
        mMainThread.post {
            callback?.onSaveLoginSuccessfull()
        }
    }
}
