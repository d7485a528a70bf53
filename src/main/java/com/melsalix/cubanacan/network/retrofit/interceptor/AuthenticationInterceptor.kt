/*
 * OkHttp interceptor that copies each outgoing request and sets the token from the application's
 * SessionInstance, JSON content headers and the app's language code. It then passes the rebuilt
 * request down the chain.
 */
package com.melsalix.cubanacan.network.retrofit.interceptor

import com.melsalix.cubanacan.CubanacanApplication
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()

        val token = CubanacanApplication.getInstance()!!.sessionInstance.session?.token

        builder.header("Authorization", "$token")
        builder.header("Accept", "application/json")
        builder.header("Content-Type", "application/json")
        builder.header("Accept-Language", CubanacanApplication.getInstance()!!.codification)

        return chain.proceed(builder.build())
    }
}
