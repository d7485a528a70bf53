/*
 * Destination data; id defaults to zero and every other field may be null.
 */
package com.melsalix.cubanacan.storage.model.migration

/**
 * A touristic destination.
 */
class LocationRaw {
    var id: Int = 0
    var name: String? = null
    var description: String? = null
    var images: List<ImageRaw>? = null
}
