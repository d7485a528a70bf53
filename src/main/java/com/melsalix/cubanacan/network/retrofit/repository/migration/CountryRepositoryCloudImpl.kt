/*
 * Downloads the country list with one blocking request and converts each raw element into the
 * storage Country type. A non-200 status throws an IOException carrying the error body text, or a
 * fixed fallback message when there is no error body.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import android.content.Context
import com.melsalix.cubanacan.domain.repository.PaisesRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.migration.CountryService
import com.melsalix.cubanacan.storage.model.Country
import com.melsalix.cubanacan.storage.model.migration.CountryRaw
import com.melsalix.cubanacan.storage.repository.ParentRepository
import java.io.IOException

class CountryRepositoryCloudImpl(context: Context) : ParentRepository(context), PaisesRepositoryCloud {

    override fun loadPaises(): List<Country>? {
        val call = ServiceGenerator.getInstance().createService(CountryService::class.java).getCountries()
        val response = call.execute()

        if (response.code() == 200) {
            // Returns null when the body or its elements list is null, while an empty elements
            // list yields an empty list.
            return response.body()?.elements?.map(CountryRaw::class map Country::class)
        } else {
            val errorString: String? = if (null != response.errorBody()) {
                response.errorBody()?.string()
            } else "No Error Body"
            throw IOException(errorString)
        }
    }
}
