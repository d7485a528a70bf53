/*
 * Same shape as LocationRaw: id, texts and a nullable image list.
 */
package com.melsalix.cubanacan.storage.model.migration

/**
 * A touristic theme.
 */
class ThemeRaw {
    var id: Int = 0
    var name: String? = null
    var description: String? = null
    var images: List<ImageRaw>? = null
}
