/*
 * Holds one hotel and its room entries; reading hotel unset throws.
 */
package com.melsalix.cubanacan.storage.model.migration

class AvailabilityRaw {
    lateinit var hotel: HotelRaw
    var rooms : List<RoomAvailabilityRaw> = listOf()
}
