package com.melsalix.tpv.domain.model;

import org.parceler.Parcel;

/**
 * Outcome of a booking: operationMessage is "OK" on success, id is the payment order number and
 * referenceCode the booking code. ReservationResponse$$Parcelable reads and writes the fields
 * directly.
 */
@Parcel
public class ReservationResponse {

    String id;
    String referenceCode;
    String operationMessage;
    double price;
    String currency;
    BookingResponse bookingResponse;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BookingResponse getBookingResponse() {
        return bookingResponse;
    }

    public void setBookingResponse(BookingResponse bookingResponse) {
        this.bookingResponse = bookingResponse;
    }
}
