package com.melsalix.cubanacan.storage.model.migration

/**
 * id 1 is a last-minute offer.
 */
class OfferTypeRaw {
    var id: Int = 0
}
