/*
 * Holds a booking as built in the presentation layer: check-in and check-out strings, hotel id,
 * code, account email and password, titular contact details, payment method, and the requested
 * rooms. It is a plain field holder with getters and setters. Reservation$$Parcelable reads and
 * writes its package-private fields directly, and each RoomRequest in rooms carries its own
 * occupants and options.
 */
package com.melsalix.cubanacan.presentation.model.reserve;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Reservation {

    /**
     * checkIn and checkOut are kept as plain strings; nothing in this class parses, validates or
     * orders them.
     */
    String checkIn;
    String checkOut;
    String code;
    String email;
    /**
     * Starts as an empty list so callers can add rooms without a null check. setRooms(null), or a
     * parcel round trip of a null list, can still leave it null.
     */
    List<RoomRequest>  rooms = new ArrayList<>();
    String password;
    String titularName;
    String titularLastName;
    /**
     * A plain int, so an unset hotel reads as 0 rather than null.
     */
    int hotelId;
    String titularEmail;
    String titularCountry;
    /**
     * Defaults to CREDIT_CARD unless setPaymentMethod or a parcel read replaces it.
     */
    String paymentMethod = "CREDIT_CARD";
    String titularAddress;
    String titularLanguaje;

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTitularName() {
        return titularName;
    }

    public void setTitularName(String titularName) {
        this.titularName = titularName;
    }

    public String getTitularLastName() {
        return titularLastName;
    }

    public void setTitularLastName(String titularLastName) {
        this.titularLastName = titularLastName;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public String getTitularEmail() {
        return titularEmail;
    }

    public void setTitularEmail(String titularEmail) {
        this.titularEmail = titularEmail;
    }

    public String getTitularCountry() {
        return titularCountry;
    }

    public void setTitularCountry(String titularCountry) {
        this.titularCountry = titularCountry;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getTitularAddress() {
        return titularAddress;
    }

    public void setTitularAddress(String titularAddress) {
        this.titularAddress = titularAddress;
    }

    public String getTitularLanguaje() {
        return titularLanguaje;
    }

    public void setTitularLanguaje(String titularLanguaje) {
        this.titularLanguaje = titularLanguaje;
    }

    /**
     * Returns the live list, so adding or removing rooms through it changes this reservation.
     */
    public List<RoomRequest> getRooms() {
        return rooms;
    }

    /**
     * Stores the given list itself, without copying, so later changes to the caller's list show up
     * here.
     */
    public void setRooms(List<RoomRequest> rooms) {
        this.rooms = rooms;
    }
}
