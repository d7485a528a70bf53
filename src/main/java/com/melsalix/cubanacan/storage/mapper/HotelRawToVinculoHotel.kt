/*
 * Builds a VinculoHotel key-value link from a raw hotel, using its id as the key and its name as
 * the value; extra arguments are ignored.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.VinculoHotel
import com.melsalix.cubanacan.storage.model.migration.HotelRaw

class HotelRawToVinculoHotel: Mapper<HotelRaw, VinculoHotel> {
    override fun map(hotelraw: HotelRaw, args: List<*>?): VinculoHotel {
        return VinculoHotel().let {
            it.key = hotelraw.id
            it.value = hotelraw.name
            it
        }
    }
}
