package com.melsalix.cubanacan.storage.model.migration

class CountryRaw {
    var id: Int = 0
    var name: String? = null
    /**
     * Three-letter ISO 3166 code, e.g. "CUB".
     */
    var isoCodeAlpha3: String? = null
}
