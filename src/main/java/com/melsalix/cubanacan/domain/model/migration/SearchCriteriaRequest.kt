/*
 * Search criteria: an optional adult count and a default-empty list of children's ages.
 */
package com.melsalix.cubanacan.domain.model.migration

import java.util.ArrayList

class SearchCriteriaRequest {

    var adults: Int? = null
    var childrenAges: List<Int> = ArrayList<Int>()

}
