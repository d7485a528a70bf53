/*
 * Request data for one booked room; fields start null except the holder list, which starts empty
 * and mutable.
 */
package com.melsalix.cubanacan.domain.model.migration

class BookedRoomRequest {
    var hotelRoomType: HotelRoomTypeRequest? = null
    var mealPlanPrice: MealPlanPriceRequest? = null
    var roomCount: Int? = null
    var searchCriteria: SearchCriteriaRequest? = null
    var bookedRoomHolders: MutableList<BookedRoomHoldersRequest> = mutableListOf()
}
