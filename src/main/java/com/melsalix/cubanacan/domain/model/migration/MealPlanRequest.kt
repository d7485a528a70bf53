/*
 * Carries only a nullable meal plan id, which starts as null.
 */
package com.melsalix.cubanacan.domain.model.migration

class MealPlanRequest {
    var id: Int? = null
}
