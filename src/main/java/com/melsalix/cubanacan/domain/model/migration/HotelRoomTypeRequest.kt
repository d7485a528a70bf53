/*
 * Carries only a nullable hotel room type id, starting null.
 */
package com.melsalix.cubanacan.domain.model.migration

class HotelRoomTypeRequest {
    var id: Int? = null
}
