/*
 * Renders a raw category as "STARS" followed by its star count clamped to the range 1 to 5; e.g. 7
 * stars gives STARS5 and 0 gives STARS1.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.migration.CategoryRaw

class CategoryRawToCategoryString : Mapper<CategoryRaw, String> {
    override fun map(categoryRaw: CategoryRaw, args: List<Any?>?): String {
        return "STARS" + if (categoryRaw.starsQuantity > 5) {
            "5"
        } else if (categoryRaw.starsQuantity < 1) {
            "1"
        } else {
            categoryRaw.starsQuantity.toString()
        }
    }
}
