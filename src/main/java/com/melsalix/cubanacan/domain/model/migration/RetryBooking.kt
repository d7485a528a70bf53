/*
 * Retry payload: booking codes, empty by default, plus the payment method to retry with.
 */
package com.melsalix.cubanacan.domain.model.migration

import java.util.ArrayList

class RetryBooking {
    var bookingCodes: List<String> = ArrayList<String>()
    var paymentMethod: PaymentMethodRequest = PaymentMethodRequest()
}
