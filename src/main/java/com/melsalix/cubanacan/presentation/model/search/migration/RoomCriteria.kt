/*
 * Describes one requested room type: quantity defaults to 1, while the people counts start at 0
 * and the ages list starts empty.
 */
package com.melsalix.cubanacan.presentation.model.search.migration

class RoomCriteria {
    var adults: Int = 0
    var children: Int = 0
    var occupancy: Int = 0
    var quantity: Int = 1
    var childrenAges = emptyList<Int>()
}
