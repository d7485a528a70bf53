/*
 * Holds a currency's nullable id and isoCode, both starting as null.
 */
package com.melsalix.cubanacan.domain.model.migration

class Currency {
    var id: Int? = null
    var isoCode: String? = null
}
