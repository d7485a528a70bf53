/*
 * Posts a LoginRequest to the login endpoint and returns the Session that it answers, typed
 * nullable.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.domain.model.migration.LoginRequest
import com.melsalix.cubanacan.domain.model.migration.Session
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {
    @POST("login")
    fun getLogin(@Body loginRequest: LoginRequest): Call<Session?>
}
