/*
 * Mutable room type record with nullable occupancy limits, its images and an optional reference to
 * its hotel.
 */
package com.melsalix.cubanacan.storage.model.migration

class HotelRoomTypeRaw {
    var id : Int = 0
    var roomCategory : RoomCategoryRaw? = null
    var name : String? = null
    /**
     * Null here means the count was never set.
     */
    var roomCount : Int? = null
    var maxAdultOccupancy : Int? = null
    var maxChildOccupancy : Int? = null
    var maxOccupancy : Int? = null
    var adultsOnly : Boolean? = null
    var childrenAlone : Boolean? = null

    var images : List<ImageRaw> = listOf()
    var hotel : HotelRaw? = null
}
