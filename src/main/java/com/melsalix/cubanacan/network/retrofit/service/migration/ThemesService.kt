/*
 * Reads tourist thematics either as a list sorted by sortColumn, which defaults to id, or as one
 * theme by its Int id, which goes into the path.
 */
package com.melsalix.cubanacan.network.retrofit.service.migration

import com.melsalix.cubanacan.storage.model.migration.ParentListResponse
import com.melsalix.cubanacan.storage.model.migration.ThemeRaw
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ThemesService {
    @GET("commons/touristic-thematics?size=1000")
    fun getThemes(@Query("sortColumn") sortColumn: String = "id"): Call<ParentListResponse<ThemeRaw>?>

    @GET("commons/touristic-thematics/{id}")
    fun getTheme(@Path("id") themeId: Int): Call<ThemeRaw?>
}
