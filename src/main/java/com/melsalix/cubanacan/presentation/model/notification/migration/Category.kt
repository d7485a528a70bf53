/*
 * A data class, so two categories are equal when their id and starsQuantity match.
 */
package com.melsalix.cubanacan.presentation.model.notification.migration

data class Category(
    var id: Int?,
    var starsQuantity: Int?,
)
