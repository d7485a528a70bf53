/*
 * Downloads the brand list with one blocking request and maps each raw brand into the storage
 * Marca type. The result is returned to the caller and nothing is written to storage here. A
 * non-200 status throws an IOException.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import android.content.Context
import com.melsalix.cubanacan.domain.repository.MarcasRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.migration.BrandsService
import com.melsalix.cubanacan.storage.model.Marca
import com.melsalix.cubanacan.storage.model.migration.BrandRaw
import com.melsalix.cubanacan.storage.repository.ParentRepository
import java.io.IOException

class MarcasRepositoryCloudImpl(context: Context) : ParentRepository(context), MarcasRepositoryCloud {

    override fun loadMarcas(): List<Marca>? {
        val call = ServiceGenerator.getInstance().createService(BrandsService::class.java).getBrands()
        val response = call.execute()

        //TODO ver si es una buena idea eliminar todos los registros de Marca antes insertar. Eso dentro del complejo
        if (response.code() == 200) {
          return response.body()?.elements?.map(BrandRaw::class map Marca::class)
        } else {
            val errorString: String? = if (null != response.errorBody()) {
                // string() reads the whole error body into memory and consumes it, so the body
                // cannot be read again afterwards.
                response.errorBody()?.string()
            } else "No Error Body"
            throw IOException(errorString)
        }
    }
}
