/*
 * Network name and its URL, both nullable text.
 */
package com.melsalix.cubanacan.storage.model.migration

class SocialNetworkRaw {
    var socialNetwork: String? = null
    var url: String? = null
}
