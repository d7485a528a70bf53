/*
 * One booked-room line of a reservation; every field is nullable and starts as null.
 */
package com.melsalix.cubanacan.presentation.model.notification.migration

class BookedRoom {

    var adults: Int? = null

    var bookedRoomStatus: String? = null
    var children: Int? = null

    var hotelRoomType: HotelRoomType? = null


    var roomCount: Int? = null
}
