package com.melsalix.cubanacan.domain.model.migration

class HotelsPriceRequest {

    /**
     * Nothing? admits only null, so this field is always null.
     */
    val touristicDestinyRelevant: Nothing? = null
    /**
     * Declared as read-only List and held in vals, so each filter stays empty. currencyId is fixed
     * at 1 and popular at true.
     */
    val hotelCategoryIds: List<Int> = mutableListOf()
    val brandIds: List<Int> = mutableListOf()
    val touristicThematicIds: List<Int> = mutableListOf()
    val hotelIds: List<Int> = mutableListOf()
    val hotelServicesIds: List<Int> = mutableListOf()
    val touristicDestinyIds: List<Int> = mutableListOf()
    val currencyId: Int = 1
    val popular: Boolean = true
}
