/*
 * Holds availability search criteria: stay dates, currency, destination, hotel and category
 * filters, room requests, and a full-response flag that defaults to true.
 */
package com.melsalix.cubanacan.presentation.model.search.migration

class Availability {
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var currencyId: Int = 0
    var touristicDestinyIds: ArrayList<Long> = arrayListOf()
    var hotelIds: ArrayList<Long> = arrayListOf()
    var roomCriteria = arrayListOf<RoomCriteria>()
    var hotelCategoryIds = arrayListOf<Long>()
    var fullResponse = true
}
