/*
 * Price and original price for one optional service, plus its type as text.
 */
package com.melsalix.cubanacan.storage.model.migration

class OptionalServicePriceRaw {
    var price: Double? = null
    var originalPrice: Double? = null
    var optionalServiceType: String? = null

    var optionalService: OptionalServiceRaw? = null
}
