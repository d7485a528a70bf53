/*
 * Request wrapper holding one optional meal plan, null until assigned.
 */
package com.melsalix.cubanacan.domain.model.migration

class MealPlanPriceRequest {

    var mealPlan: MealPlanRequest? = null

}
