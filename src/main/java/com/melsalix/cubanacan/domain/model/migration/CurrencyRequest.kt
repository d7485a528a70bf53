/*
 * Currency selector for a request; id starts at 1 unless changed.
 */
package com.melsalix.cubanacan.domain.model.migration

class CurrencyRequest() {

    var id: Int = 1
}
