/*
 * Fetches offers with currencyId=1 fixed in the URL; sortColumn defaults to id, but callers may
 * pass another column.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.storage.model.migration.OfferRaw
import com.melsalix.cubanacan.storage.model.migration.ParentListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SpecialOffers {
    @GET("hotel/sales/offer/nexts?currencyId=1")
    fun getSpecialOffers(@Query("sortColumn") sortColumn: String = "id"): Call<ParentListResponse<OfferRaw>?>
}
