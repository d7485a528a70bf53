/*
 * Wraps a nullable Profile, through which the Customer is reached.
 */
package com.melsalix.cubanacan.domain.model.migration

class Identity {
    var profile: Profile? = null
}
