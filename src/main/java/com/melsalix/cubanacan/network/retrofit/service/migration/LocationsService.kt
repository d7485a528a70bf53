/*
 * Reads tourist destinations, either as a list or one by id; here the id is a String path value.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.storage.model.migration.LocationRaw
import com.melsalix.cubanacan.storage.model.migration.ParentListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationsService {
    @GET("commons/touristic-destinies?size=1000")
    fun getLocations(@Query("sortColumn") sortColumn: String = "id"): Call<ParentListResponse<LocationRaw>?>

    @GET("commons/touristic-destinies/{id}")
    fun getLocation(@Path("id") locationId: String): Call<LocationRaw?>
}
