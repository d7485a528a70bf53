/*
 * Fetches the hotel configuration with one GET that takes no parameters, typed as a nullable
 * Configuration.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.domain.model.migration.Configuration
import retrofit2.Call
import retrofit2.http.GET

interface ConfigurationService {

    @GET("hotel/hotel-config")
    fun getConfiguration(): Call<Configuration?>
}
