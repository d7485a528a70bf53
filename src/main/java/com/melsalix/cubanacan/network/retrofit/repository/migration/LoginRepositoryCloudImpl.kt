/*
 * Sends the given LoginRequest in one blocking request and returns the resulting Session on status
 * 200. Any other status throws an IOException with the server's error text as its message.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import com.melsalix.cubanacan.domain.model.migration.LoginRequest
import com.melsalix.cubanacan.domain.model.migration.Session
import com.melsalix.cubanacan.domain.repository.migration.LoginRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.migration.LoginService
import com.melsalix.cubanacan.storage.repository.ParentRepository
import java.io.IOException

class LoginRepositoryCloudImpl : ParentRepository(), LoginRepositoryCloud {

    override fun loadLoginResponse(loginRequest: LoginRequest): Session?  {
        val call = ServiceGenerator.getInstance().createService(LoginService::class.java).getLogin(loginRequest)
        val response = call.execute()

        if (response.code() == 200) {
            return response.body()
        } else {
            // Only exactly 200 counts as success, so a 204 with no error body ends here and throws
            // with the message "No Error Body".
            val errorString: String? = if (null != response.errorBody()) {
                response.errorBody()?.string()
            } else "No Error Body"
            throw IOException(errorString)
        }
    }
}
