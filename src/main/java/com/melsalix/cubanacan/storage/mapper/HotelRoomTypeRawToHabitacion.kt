/*
 * Converts a raw room type into a Habitacion, copying its id and name and turning its raw hotel
 * into a VinculoHotel link through MapperFactory.run; extra arguments are ignored.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.Habitacion
import com.melsalix.cubanacan.storage.model.VinculoHotel
import com.melsalix.cubanacan.storage.model.migration.HotelRoomTypeRaw

class HotelRoomTypeRawToHabitacion : Mapper<HotelRoomTypeRaw, Habitacion> {
    override fun map(hotelRoomTypeRaw: HotelRoomTypeRaw, args: List<*>?): Habitacion {
        return Habitacion().let {
            it.id = hotelRoomTypeRaw.id
            it.hotel  = MapperFactory.run(hotelRoomTypeRaw.hotel,VinculoHotel::class.java)
            it.name = hotelRoomTypeRaw.name
            // Returning it from let makes the filled Habitacion the result.
            it
        }
    }
}
