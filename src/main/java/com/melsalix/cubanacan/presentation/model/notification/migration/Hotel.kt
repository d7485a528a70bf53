package com.melsalix.cubanacan.presentation.model.notification.migration

import com.melsalix.cubanacan.storage.model.migration.CategoryRaw

/**
 * category has the hotel-list shape, so the CategoryRaw mapper turns it into the stars text.
 */
class Hotel {
    var id: Int? = null
    var name: String? = null
    var images: List<Image?>? = null
    var category: CategoryRaw? = null
}
