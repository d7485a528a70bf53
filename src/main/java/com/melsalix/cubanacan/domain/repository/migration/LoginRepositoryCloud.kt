/*
 * Contract that exchanges a LoginRequest for a Session; the result may be null, and failures
 * surface as IOException.
 */
package com.melsalix.cubanacan.domain.repository.migration

import com.melsalix.cubanacan.domain.model.migration.LoginRequest
import com.melsalix.cubanacan.domain.model.migration.Session
import java.io.IOException

interface LoginRepositoryCloud {

    @Throws(IOException::class)
    fun loadLoginResponse(loginRequest: LoginRequest): Session?

}
