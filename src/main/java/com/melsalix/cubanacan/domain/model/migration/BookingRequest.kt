/*
 * Request data for one booking; currency and payment method start as fresh default objects and the
 * room list starts empty, the rest null.
 */
package com.melsalix.cubanacan.domain.model.migration

class BookingRequest() {

    var bookingHolder: BookingHolderRequest? = null
    var checkIn: String? = null
    var checkOut: String? = null
    var hotel: HotelRequest? = null
    var currency: CurrencyRequest = CurrencyRequest()
    var paymentMethod: PaymentMethodRequest = PaymentMethodRequest()
    var bookedRooms: MutableList<BookedRoomRequest> = mutableListOf()
}
