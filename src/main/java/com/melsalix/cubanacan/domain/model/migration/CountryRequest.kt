/*
 * Carries only a nullable country id, which starts as null.
 */
package com.melsalix.cubanacan.domain.model.migration

class CountryRequest {
    var id: Int? = null
}
