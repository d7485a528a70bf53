/*
 * Holds an image URL and its thumbnail URL, both nullable.
 */
package com.melsalix.cubanacan.presentation.model.notification.migration

class Image {
    var thumbnailUrl: String? = null

    var url: String? = null
}
