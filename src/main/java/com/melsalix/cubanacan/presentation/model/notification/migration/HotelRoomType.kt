/*
 * Holds only a room type's name, nullable and null until set.
 */
package com.melsalix.cubanacan.presentation.model.notification.migration

class HotelRoomType {
    var name: String? = null
}
