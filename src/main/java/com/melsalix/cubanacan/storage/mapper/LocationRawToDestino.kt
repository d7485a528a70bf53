/*
 * Converts a raw location into a Destino by passing, in constructor order, its id, its mapped
 * images, an empty RealmList, its name, its description and its name again.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.Destino
import com.melsalix.cubanacan.storage.model.Imagen
import com.melsalix.cubanacan.storage.model.migration.LocationRaw
import io.realm.RealmList

class LocationRawToDestino: Mapper<LocationRaw, Destino> {
    override fun map(locationRaw: LocationRaw, args: List<Any?>?): Destino {
        return Destino(
            locationRaw.id,
            RealmList<Imagen>().apply {
                // A null image list gives an empty RealmList, because orEmpty replaces the null
                // result of the safe call.
                addAll(locationRaw.images?.map { MapperFactory.run(it,Imagen::class.java) }.orEmpty())
            },
            RealmList(),
            locationRaw.name,
            locationRaw.description,
            locationRaw.name
        )
    }
}
