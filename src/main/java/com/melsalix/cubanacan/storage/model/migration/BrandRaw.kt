/*
 * Holds a brand's id, zero by default, and its nullable name.
 */
package com.melsalix.cubanacan.storage.model.migration

class BrandRaw {
    var id: Int = 0
    var name: String? = null
}
