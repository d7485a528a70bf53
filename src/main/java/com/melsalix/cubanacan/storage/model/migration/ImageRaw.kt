package com.melsalix.cubanacan.storage.model.migration

class ImageRaw {
    var url: String? = null
    var title: String? = null
    /**
     * Images are shown in ascending priority; null sorts first.
     */
    var priority: Int? = null
}
