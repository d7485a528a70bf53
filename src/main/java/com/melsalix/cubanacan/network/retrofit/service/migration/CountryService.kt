/*
 * Fetches countries as a list response; size=1000 is fixed in the URL, so callers cannot change
 * it.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.storage.model.migration.CountryRaw
import com.melsalix.cubanacan.storage.model.migration.ParentListResponse
import retrofit2.Call
import retrofit2.http.GET

interface CountryService {

    @GET("commons/countries?size=1000")
    fun getCountries(): Call<ParentListResponse<CountryRaw>?>
}
