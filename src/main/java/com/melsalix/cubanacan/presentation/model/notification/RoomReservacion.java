/*
 * Holds a reservation's id, code, total and currency, booking and stay dates, nights, paid flag,
 * state, cancellation cause, user and rooms behind getters and setters. The one derived value is
 * getConfirmed, which reads state. Every other getter returns its stored field, which is null
 * until set.
 */
package com.melsalix.cubanacan.presentation.model.notification;

import java.util.List;

/**
 * A reservation of the signed-in customer as the reservation list shows it. Dates are epoch
 * milliseconds. state is the booking state, e.g. CONFIRMED or CANCELED.
 */
public class RoomReservacion {

    /**
     * The id is a String, while the notification Hotel uses an Integer id.
     */
    private String id;
    private String code;
    private Double totalAmount;
    private String currency;
    private Long bookDate;
    private Boolean paid;
    /**
     * Any text is accepted here. Only getConfirmed gives it a meaning.
     */
    private String state;
    private String cancelationCause;
    private Long checkInDate;
    private Long checkOutDate;
    /**
     * Stored as given and not computed from checkInDate and checkOutDate, so the three values can
     * disagree if they are set separately.
     */
    private Integer nights;
    private User user;
    private List<Room> rooms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getBookDate() {
        return bookDate;
    }

    public void setBookDate(Long bookDate) {
        this.bookDate = bookDate;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    /**
     * Derived from state, since the booking service sends no separate confirmed flag.
     */
    public Boolean getConfirmed() {
        // The literal comes first, so a null state returns false instead of throwing. The match
        // ignores case: "confirmed" and "Confirmed" both count, while "CANCELED" or null give
        // false. The Boolean returned is never null.
        return "CONFIRMED".equalsIgnoreCase(state);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCancelationCause(String cancelationCause) {
        this.cancelationCause = cancelationCause;
    }

    public Long getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Long getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(Long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public Integer getNights() {
        return nights;
    }

    public void setNights(Integer nights) {
        this.nights = nights;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }
}
