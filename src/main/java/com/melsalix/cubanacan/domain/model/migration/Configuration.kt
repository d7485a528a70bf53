/*
 * Read-only settings returned alongside a login; each property is initialised to null here.
 */
package com.melsalix.cubanacan.domain.model.migration

class Configuration {

    val defaultCancellationPolicy: DefaultCancellationPolicy? = null
    val maxBookedRooms: Int? = null
    val maxStay: Int? = null
    val mealPlanOrder: String? = null
    val minDaysInAdvanceForBooking: Int? = null
    val offerDiscountMode: String? = null
    
}
