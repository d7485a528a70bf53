package com.melsalix.cubanacan.storage.model.migration

/**
 * The country of an account, sent and read by id only.
 */
class Country {
    var id: Int? = null
}
