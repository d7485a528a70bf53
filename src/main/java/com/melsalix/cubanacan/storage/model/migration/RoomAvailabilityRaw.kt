/*
 * Availability count and criteria prices for one room type, which is lateinit.
 */
package com.melsalix.cubanacan.storage.model.migration

class RoomAvailabilityRaw {
    var searchCriteriaPrices: List<SearchCriteriaPriceRaw> = listOf()
    var availability: Int = 0
    lateinit var hotelRoomType: HotelRoomTypeRaw
}
