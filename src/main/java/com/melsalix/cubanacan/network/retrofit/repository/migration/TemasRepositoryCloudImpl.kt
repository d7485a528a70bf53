/*
 * Loads the full list of themes, or one theme by id, from the migration ThemesService, executing
 * each Retrofit call synchronously. Raw ThemeRaw payloads are converted to Tema by the mapper
 * registered in MapperFactory.dictionary under the ThemeRaw-to-Tema key. Both methods accept only
 * HTTP 200 and turn any other status into an IOException carrying the error body text.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import android.content.Context

import com.melsalix.cubanacan.domain.repository.TemasRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.migration.ThemesService
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.Tema
import com.melsalix.cubanacan.storage.model.migration.ThemeRaw
import com.melsalix.cubanacan.storage.repository.ParentRepository

import java.io.IOException

class TemasRepositoryCloudImpl(context: Context) : ParentRepository(context), TemasRepositoryCloud {

    @Throws(IOException::class)
    override fun loadTemas(): List<Tema>? {

        val client = ServiceGenerator.getInstance().createService(ThemesService::class.java)
        val response = client.getThemes().execute()
        return when (response.code()) {
            200 -> {
                // A 200 without a body or elements list returns null, not an empty list, and the
                // mapper lookup is then skipped.
                response?.body()?.elements?.let { elements ->
                    // One registered mapper converts every raw theme of the list
                    require(MapperFactory.dictionary.containsKey(ThemeRaw::class to Tema::class)) {
                        "Missing mapper for ${ThemeRaw::class} to ${Tema::class}"
                    }
                    @Suppress("UNCHECKED_CAST")
                    val mapper = MapperFactory.dictionary[ThemeRaw::class to Tema::class] as Mapper<ThemeRaw, Tema>
                    elements.map {
                        // Params are null here, whereas reservation mapping passes the account id.
                        mapper.map(it, null)
                    }
                }
            }
            else -> {
                throw IOException(if (response.errorBody() != null) response.errorBody()?.string() else "No Error Body")
            }
        }
    }

    @Throws(IOException::class)
    override fun loadTema(id: Int): Tema? {

        val client = ServiceGenerator.getInstance().createService(ThemesService::class.java)
        val response = client.getTheme(id).execute()
        return when (response.code()) {
            200 -> {
                // The mapper check runs only when a body is present, so a missing registration
                // fails with IllegalArgumentException only on a 200 that has content.
                response?.body()?.let { raw ->
                    require(MapperFactory.dictionary.containsKey(ThemeRaw::class to Tema::class)) {
                        "Missing mapper for ${ThemeRaw::class} to ${Tema::class}"
                    }
                    @Suppress("UNCHECKED_CAST")
                    val mapper = MapperFactory.dictionary[ThemeRaw::class to Tema::class] as Mapper<ThemeRaw, Tema>
                    mapper.map(raw, null)
                }
            }
            else -> {
                // string() reads the whole error body, which can be consumed only once.
                throw IOException(if (response.errorBody() != null) response.errorBody()?.string() else "No Error Body")
            }
        }
    }
}
