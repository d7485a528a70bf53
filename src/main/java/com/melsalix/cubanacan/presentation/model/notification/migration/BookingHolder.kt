/*
 * Holds the booking holder's email and names; every field starts null.
 */
package com.melsalix.cubanacan.presentation.model.notification.migration

class BookingHolder {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
}
