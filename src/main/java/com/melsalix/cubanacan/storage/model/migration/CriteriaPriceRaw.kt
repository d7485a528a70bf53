/*
 * Price record for one optional meal plan, with undiscounted price and offers.
 */
package com.melsalix.cubanacan.storage.model.migration

class CriteriaPriceRaw {
    var mealPlan: MealPlanRaw? = null
    var price: Double? = null
    var priceWithOutDiscount: Double? = null
    var offerPrices: List<OfferPriceRaw> = listOf()
}
