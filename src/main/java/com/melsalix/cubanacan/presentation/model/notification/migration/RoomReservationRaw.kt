/*
 * One booking in the form the reservation calls return it. Dates stay as Strings, and Currency,
 * Hotel and BookingHolder resolve from this package because none of them is imported.
 */
package com.melsalix.cubanacan.presentation.model.notification.migration

class RoomReservationRaw{

    var bookingHolder: BookingHolder? = null

    var bookingState: String? = null

    var checkIn: String? = null

    var checkOut: String? = null

    var code: String? = null

    var creationDate: String? = null

    var currency: Currency? = null

    var hotel: Hotel? = null


    var id: String? = null

    var nights: Int? = null


    var paid: Boolean? = null

    var totalAmount: Double? = null


    var totalBookedRooms: Int? = null

    var type: String? = null

    /**
     * The only field that is not nullable; it starts as an empty list.
     */
    var bookedRooms: List<BookedRoom> = listOf()
}
