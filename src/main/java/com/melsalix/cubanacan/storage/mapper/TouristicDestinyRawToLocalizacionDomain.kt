/*
 * Does the same id-and-name copy as the storage variant, but produces the domain-model
 * Localizacion; args are ignored.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.domain.model.Localizacion
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.migration.TouristicDestinyRaw

class TouristicDestinyRawToLocalizacionDomain : Mapper<TouristicDestinyRaw, Localizacion> {
    override fun map(touristicDestinyRaw: TouristicDestinyRaw, args: List<Any?>?): Localizacion {
        return Localizacion(touristicDestinyRaw.id, touristicDestinyRaw.name)
    }
}
