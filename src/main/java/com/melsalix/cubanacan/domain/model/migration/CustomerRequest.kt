/*
 * Carries only a nullable customer id, which starts as null.
 */
package com.melsalix.cubanacan.domain.model.migration

class CustomerRequest {
    var id: Int? = null
}
