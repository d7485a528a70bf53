package com.melsalix.cubanacan.storage.model.migration

/**
 * A contact of an account; type is "Email" or "Phone".
 */
class Contact {
    var type: String? = null
    var name: String? = null
    var value: String? = null
}
