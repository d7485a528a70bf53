/*
 * Request data for one room holder; every field starts null until set.
 */
package com.melsalix.cubanacan.domain.model.migration

class BookedRoomHoldersRequest {
    var country: CountryRequest? = null
    var name: String? = null
    var observation: String? = null
    var smoking: Boolean? = null
}
