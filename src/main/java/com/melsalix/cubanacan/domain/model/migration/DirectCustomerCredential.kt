/*
 * Holds only a nullable username, which starts as null.
 */
package com.melsalix.cubanacan.domain.model.migration

class DirectCustomerCredential {
    var username: String? = null
}
