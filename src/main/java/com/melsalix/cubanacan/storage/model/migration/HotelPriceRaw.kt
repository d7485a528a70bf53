/*
 * Links a hotel to a nullable base price; hotel is lateinit.
 */
package com.melsalix.cubanacan.storage.model.migration

class HotelPriceRaw {
    lateinit var hotel : HotelRaw
    var basePrice: Double? = null
}
