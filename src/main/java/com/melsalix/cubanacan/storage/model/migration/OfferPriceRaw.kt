/*
 * Pairs an optional offer with its nullable discount value.
 */
package com.melsalix.cubanacan.storage.model.migration

class OfferPriceRaw {
    var offer: OfferRaw? = null
    var discount: Double? = null
}
