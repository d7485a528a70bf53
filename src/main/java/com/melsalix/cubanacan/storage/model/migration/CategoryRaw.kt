/*
 * Plain mutable category record; id and stars default to zero.
 */
package com.melsalix.cubanacan.storage.model.migration

class CategoryRaw {
    var id: Int = 0
    var name : String? = null
    var starsQuantity: Int = 0
}
