/*
 * Carries only a nullable hotel id, which starts as null.
 */
package com.melsalix.cubanacan.domain.model.migration

class HotelRequest {
    var id: Int? = null
}
