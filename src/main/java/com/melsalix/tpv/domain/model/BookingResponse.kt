/*
 * Plain holder for a booking result, whose four properties BookingResponse$$Parcelable reads and
 * writes by name.
 */
package com.melsalix.tpv.domain.model

import org.parceler.Parcel

@Parcel
class BookingResponse {
    var bookingCodes: List<String> = listOf()
    var paymentResponse : PaymentResponse? = null
    var paymentMethod: PaymentMethod? = null
    var paymentOperationMode: String? = null

}
