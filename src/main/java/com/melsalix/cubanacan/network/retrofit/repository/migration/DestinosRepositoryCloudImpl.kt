/*
 * Reads locations from the remote service in two ways: one location by numeric id, or the whole
 * list. Both run a blocking request and accept only status 200. They convert the raw payload into
 * Destino through the infix map helper and throw an IOException with the error text otherwise.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import android.content.Context
import com.melsalix.cubanacan.domain.repository.DestinosRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.migration.LocationsService
import com.melsalix.cubanacan.storage.model.Destino
import com.melsalix.cubanacan.storage.model.migration.LocationRaw
import com.melsalix.cubanacan.storage.repository.ParentRepository
import java.io.IOException

class DestinosRepositoryCloudImpl(context: Context) : ParentRepository(context), DestinosRepositoryCloud{

    override fun loadDestino(id: Int): Destino? {
        // The id is sent as its decimal string, so 42 goes out as "42".
        val call = ServiceGenerator.getInstance().createService(LocationsService::class.java).getLocation(id.toString())
        val response = call.execute()

        if (response.code() == 200) {
            // A null body yields null without calling the mapper.
            return response.body() ?.let { locationRaw ->
                locationRaw map Destino::class
            }
        } else {
            val errorString: String? = if (null != response.errorBody()) {
                response.errorBody()?.string()
            } else "No Error Body"
            throw IOException(errorString)
        }

    }

    override fun loadDestinos(): List<Destino>? {
        val call = ServiceGenerator.getInstance().createService(LocationsService::class.java).getLocations()
        val response = call.execute()

        if (response.code() == 200) {
            // Each element of the wrapper's elements list is mapped, and a null wrapper or list
            // gives null.
            return response.body()?.elements?.map(LocationRaw::class map Destino::class)
        } else {
            val errorString: String? = if (null != response.errorBody()) {
                response.errorBody()?.string()
            } else "No Error Body"
            throw IOException(errorString)
        }
    }

}
