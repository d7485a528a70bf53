/*
 * Mutable offer record holding its dates as strings, stay and check-in limits, a price list,
 * localizations, and the hotel and room types it links to.
 */
package com.melsalix.cubanacan.storage.model.migration

class OfferRaw {
    var id: Int = 0
    var name: String? = null
    /**
     * Dates are plain nullable strings; this class parses or checks none of them.
     */
    var endDate: String? = null
    var startDate: String? = null
    var publicationStartDate: String? = null
    var publicationEndDate: String? = null
    var discount: Double? = null
    var minStay: Int? = null
    var description: String? = null
    var hourBeforeCheckIn: Int? = null
    var daysBeforeCheckIn: Int? = null
    var priceList: PriceRaw? = null
    var localizations: Map<String, LocalizationRaw> = mapOf()
    var offerType: OfferTypeRaw? = null
    var enabled: Boolean? = null
    var useInNewsLetter: Boolean? = null
    var notRefund: Boolean? = null
    var image: ImageRaw? = null
    var offerDiscountType: String? = null

    var hotel: HotelRaw? = null
    var hotelRoomTypes: List<HotelRoomTypeRaw> = listOf()
    var daysOfWeek: List<String> = listOf()
}
