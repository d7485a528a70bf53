/*
 * Fetches hotel brands as a list response; size=1000 is fixed in the URL, so callers cannot change
 * it.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.storage.model.migration.BrandRaw
import com.melsalix.cubanacan.storage.model.migration.ParentListResponse
import retrofit2.Call
import retrofit2.http.GET

interface BrandsService {
    @GET("hotel/brands?size=1000")
    fun getBrands(): Call<ParentListResponse<BrandRaw>?>
}
