package com.melsalix.cubanacan.storage.model.migration

class MealPlanRaw {
    var id: Int = 0
    var code: String? = null

    /**
     * Meal plan codes the app checks for; ALL is all inclusive.
     */
    enum class CODE {
        ALL
    }
}
