/*
 * Describes one booked room in a reservation notification: hotel, room type, adult count, meal
 * plan, children's ages, guest roomings, amenities, amounts, nights and an all-inclusive flag.
 * Every field is a boxed type or a list and may be null. RoomReservacionDataMapper reads the room
 * type, adults, meal plan, ages, amenities and roomings, and checks all of them for null except
 * the adult count.
 */
package com.melsalix.cubanacan.presentation.model.notification;

import java.util.List;

public class Room {

    /**
     * RoomReservacionDataMapper does not read the id, hotel, amounts, nights or all-inclusive
     * flag.
     */
    private Integer id;
    private Hotel hotel;
    /**
     * Room type and meal plan are key and value pairs, and the mapper takes the key as the id and
     * the value as the display name.
     */
    private TipoHabitacion roomType;
    private Integer adultOccupancy;
    private MealPlan mealPlan;
    private List<Integer> childrenAges;
    private Double roomAmount;
    /**
     * Each entry describes one guest for this room, and the mapper copies the entries one by one
     * into the request's roomings.
     */
    private List<DataRoomRequest> roomings;
    private Double totalAmount;
    private List<Servicio> amenities;
    private Integer nights;
    private Boolean allInclusive;

    public TipoHabitacion getRoomType() {
        return roomType;
    }

    public void setRoomType(TipoHabitacion roomType) {
        this.roomType = roomType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }

    public List<Servicio> getAmenities() {
        return amenities;
    }

    public void setAmenities(List<Servicio> amenities) {
        this.amenities = amenities;
    }

    public List<DataRoomRequest> getRoomings() {
        return roomings;
    }

    public void setRoomings(List<DataRoomRequest> roomings) {
        this.roomings = roomings;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public MealPlan getMealPlan() {
        return mealPlan;
    }

    public void setMealPlan(MealPlan mealPlan) {
        this.mealPlan = mealPlan;
    }

    public Double getRoomAmount() {
        return roomAmount;
    }

    public void setRoomAmount(Double roomAmount) {
        this.roomAmount = roomAmount;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getAdultOccupancy() {
        return adultOccupancy;
    }

    public void setAdultOccupancy(Integer adultOccupancy) {
        this.adultOccupancy = adultOccupancy;
    }

    public Integer getNights() {
        return nights;
    }

    public void setNights(Integer nights) {
        this.nights = nights;
    }

    public Boolean getAllInclusive() {
        return allInclusive;
    }

    public void setAllInclusive(Boolean allInclusive) {
        this.allInclusive = allInclusive;
    }
}
