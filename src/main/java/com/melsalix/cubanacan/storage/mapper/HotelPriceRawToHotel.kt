/*
 * Builds a storage Hotel from a priced hotel entry. It maps the nested raw hotel through
 * MapperFactory and then replaces the hotel's fromPrice with the entry's basePrice.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.Hotel
import com.melsalix.cubanacan.storage.model.migration.HotelPriceRaw

class HotelPriceRawToHotel : Mapper<HotelPriceRaw, Hotel> {
    override fun map(hotelPriceRaw: HotelPriceRaw, args: List<Any?>?): Hotel {
        val hotel: Hotel = MapperFactory.map(hotelPriceRaw.hotel)
        hotel.fromPrice = hotelPriceRaw.basePrice
        return hotel
    }
}
