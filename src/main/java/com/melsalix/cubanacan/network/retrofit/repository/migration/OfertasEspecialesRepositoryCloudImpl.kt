/*
 * Fetches special offers with one blocking request and maps each raw offer into the storage Oferta
 * type. A non-200 status throws an IOException carrying the error body text or a fallback message.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import android.content.Context
import com.melsalix.cubanacan.domain.repository.OfertasEspecialesRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.migration.SpecialOffers
import com.melsalix.cubanacan.storage.model.Oferta
import com.melsalix.cubanacan.storage.model.migration.OfferRaw
import com.melsalix.cubanacan.storage.repository.ParentRepository
import java.io.IOException

class OfertasEspecialesRepositoryCloudImpl(context: Context) : ParentRepository(context), OfertasEspecialesRepositoryCloud {

    override fun loadOfertas(): List<Oferta>? {
        val call = ServiceGenerator.getInstance().createService(SpecialOffers::class.java).getSpecialOffers()
        val response = call.execute()

        if (response.code() == 200) {
            return response.body()?.elements?.map(OfferRaw::class map Oferta::class)
        } else {
            val errorString: String = if (null != response.errorBody()) {
                // The non-null assertion relies on the null check just above, which keeps
                // errorString a non-null String unlike the other repositories.
                response.errorBody()!!.string()
            } else "No Error Body"
            throw IOException(errorString)
        }
    }
}
