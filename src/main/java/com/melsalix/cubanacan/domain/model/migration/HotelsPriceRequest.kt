package com.melsalix.cubanacan.domain.model.migration

class HotelsPriceRequest {

    /**
     * Nothing? admits only null, so this field is always null.
     */
    val touristicDestinyRelevant: Nothing? = null
    /**
     * The repository adds to the brand, thematic and destination filters; the other lists stay
     * empty. currencyId is fixed at 1 and popular at true.
     */
    val hotelCategoryIds: List<Int> = mutableListOf()
    val brandIds: MutableList<Int> = mutableListOf()
    val touristicThematicIds: MutableList<Int> = mutableListOf()
    val hotelIds: List<Int> = mutableListOf()
    val hotelServicesIds: List<Int> = mutableListOf()
    val touristicDestinyIds: MutableList<Int> = mutableListOf()
    val currencyId: Int = 1
    val popular: Boolean = true
}
