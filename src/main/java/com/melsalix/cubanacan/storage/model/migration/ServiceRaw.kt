/*
 * Holds only a service's name, which may be null.
 */
package com.melsalix.cubanacan.storage.model.migration

class ServiceRaw {
    var name: String? = null
}
