/*
 * Mutable model for a payment reply in which every property is nullable and starts as null, and
 * PaymentResponse$$Parcelable copies these properties to and from a Parcel by name.
 */
package com.melsalix.tpv.domain.model

import org.parceler.Parcel

@Parcel
class PaymentResponse {
    var totalAmount: Double? = null
    var orderNumber: String? = null
    var currencyTpvCode: String? = null
    var totalAmountInCents: String? = null
    var merchantSignature: String? = null
    var clientSignature: String? = null
    var language: String? = null
    var confirmUrl: String? = null
    var dispatchUrl: String? = null
    var paymentHolder: String? = null
    var merchantName: String? = null
}
