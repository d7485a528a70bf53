/*
 * Wraps the customer request for a booking holder; null until set.
 */
package com.melsalix.cubanacan.domain.model.migration

class BookingHolderRequest {
    var customer : CustomerRequest? = null
}
