/*
 * Request data for preparing TPV data: a reservation id, an order number derived from it, and a
 * currency. It is annotated for Parceler so it can travel in an Android Parcel.
 */
package com.melsalix.tpv.domain.model;

import org.parceler.Parcel;

@Parcel
public class TPVInfoRequest {

    private String reservationId;

    private String orderNumber;

    private String currency;

    public static TPVInfoRequest build(String reservationId, String currency){
        TPVInfoRequest tpv = new TPVInfoRequest();
        // The order number starts as the reservation id itself; a null id gives the string "null".
        String orderNumber = String.valueOf(reservationId);
        tpv.setReservationId(reservationId);
        tpv.setOrderNumber(orderNumber);
        tpv.setCurrency(currency);
        return  tpv;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
    /**
     * Replaces the order number with the reservation id, "-M" and the current milliseconds, so the
     * value changes between calls made in different milliseconds as long as trimming leaves some
     * digits.
     */
    public void changeOrderNumber(){
        String reservationIdStr = String.valueOf(reservationId);
        String timeStampStr = String.valueOf(System.currentTimeMillis());
        // Keep the order number within 12 characters by trimming the timestamp
        if(reservationIdStr.length() + 2 + timeStampStr.length() > 12){
           // For id "1234" the last 6 timestamp digits are kept, giving something like
           // "1234-M567890"; an id of 10 characters or more leaves no digits.
           timeStampStr = timeStampStr.substring(timeStampStr.length() - Math.max(0, 12 - (reservationIdStr.length() + 2)));
        }
        setOrderNumber(String.format("%s-M%s", reservationIdStr, timeStampStr));
    }
}
