/*
 * Wraps a nullable Customer, which Identity reaches through this Profile.
 */
package com.melsalix.cubanacan.domain.model.migration

class Profile {
    var customer: Customer? = null
}
