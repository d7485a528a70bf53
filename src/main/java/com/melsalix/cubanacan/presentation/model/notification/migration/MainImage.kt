/*
 * Has the same two nullable URL fields as Image, but is a separate type.
 */
package com.melsalix.cubanacan.presentation.model.notification.migration

class MainImage {
    var thumbnailUrl: String? = null
    var url: String? = null
}
