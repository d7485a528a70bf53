/*
 * Holds only a currency's ISO code, nullable and null until set.
 */
package com.melsalix.cubanacan.presentation.model.notification.migration

class Currency {
    var isoCode: String? = null
}
