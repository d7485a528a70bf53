/*
 * Describes one offered room type: its id and name, an availability count, facility names, meal
 * plans, a base price, optional services, the criteria it was offered for and a selected flag. The
 * plain getters and setters store and return the objects they are given, lists included, without
 * copying.
 */
package com.melsalix.cubanacan.domain.model;

import org.parceler.Parcel;

import java.util.List;

/**
 * One room type offered for one search criteria. Room$$Parcelable reads and writes the fields
 * directly, in a fixed order.
 */
@Parcel
public class Room {

    Integer roomTypeId;
    String roomName;
    /**
     * Nullable. The wrapper writes null as a lone -1 and restores it as null, not as zero.
     */
    Integer availability;
    List<String> facilities;
    /**
     * Each MealPlan carries its own selected flag, so a chosen plan is marked on the element, not
     * on the room.
     */
    List<MealPlan> mealPlans;
    Double basePrice;
    List<Service> services;
    Criteria criteria;
    /**
     * A primitive, so it defaults to false and is never null.
     */
    boolean selected;

    public Integer getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(Integer roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Integer getAvailability() {
        return availability;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    public List<MealPlan> getMealPlans() {
        return mealPlans;
    }

    public void setMealPlans(List<MealPlan> mealPlans) {
        this.mealPlans = mealPlans;
    }

    public Double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
