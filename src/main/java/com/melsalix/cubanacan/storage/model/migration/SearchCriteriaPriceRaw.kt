/*
 * Groups a room search criteria from the presentation package with its optional service prices and
 * per-criteria prices.
 */
package com.melsalix.cubanacan.storage.model.migration

import com.melsalix.cubanacan.presentation.model.search.migration.RoomCriteria

class SearchCriteriaPriceRaw {
    var searchCriteria: RoomCriteria? = null
    var optionalServicePrices: List<OptionalServicePriceRaw> = listOf()
    var criteriaPrices: List<CriteriaPriceRaw> = listOf()
}
