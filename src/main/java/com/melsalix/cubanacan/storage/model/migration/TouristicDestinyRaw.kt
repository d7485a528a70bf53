package com.melsalix.cubanacan.storage.model.migration

/**
 * The destination a hotel belongs to; id is the LocationRaw id.
 */
class TouristicDestinyRaw {
    var id: Int = 0
    var name: String? = null
}
