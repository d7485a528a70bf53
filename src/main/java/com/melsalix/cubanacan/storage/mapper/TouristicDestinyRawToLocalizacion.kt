/*
 * Converts a raw touristic destiny into the storage-model Localizacion by copying only its id and
 * name; args are ignored.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.Localizacion
import com.melsalix.cubanacan.storage.model.migration.TouristicDestinyRaw

class TouristicDestinyRawToLocalizacion : Mapper<TouristicDestinyRaw, Localizacion> {
    override fun map(touristicDestinyRaw: TouristicDestinyRaw, args: List<Any?>?): Localizacion {
        return Localizacion(touristicDestinyRaw.id, touristicDestinyRaw.name)
    }
}
