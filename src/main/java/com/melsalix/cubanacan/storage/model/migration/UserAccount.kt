package com.melsalix.cubanacan.storage.model.migration

class UserAccount {
    var username: String? = null
    /**
     * Sent in plain text; the server answers with its bcrypt hash.
     */
    var password: String? = null
}
