package com.melsalix.cubanacan.storage.model.migration

/**
 * A contact of a hotel; type is "Phone" or "Fax".
 */
class ContactRaw {
    var type: String? = null
    var value: String? = null
}
