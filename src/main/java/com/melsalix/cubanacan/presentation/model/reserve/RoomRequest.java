/*
 * Describes one room in a reservation: room type and name, meal plan id and name, adult count,
 * children's ages, optional service ids with their texts, a selected flag, and the occupant
 * entries in roomings. The lists start empty so callers can append without null checks.
 * RoomRequest$$Parcelable reads and writes the package-private fields directly when the object
 * crosses a parcel.
 */
package com.melsalix.cubanacan.presentation.model.reserve;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RoomRequest {

    boolean selected;
    /**
     * These are boxed Integers, so the ids and the adult count can be null; the parcel wrapper
     * keeps null apart from 0 with a marker int.
     */
    Integer roomTypeId;
    String roomName;
    Integer mealPlanId;
    Integer adults;
    String mealPlanName;
    List<DataRoomRequest> roomings = new ArrayList<>();
    /**
     * optionalServicesText and optionalServices are separate lists; nothing in this class keeps
     * their sizes or order in step.
     */
    List<String> optionalServicesText = new ArrayList<>();
    List<Integer> optionalServices = new ArrayList<>();
    List<Integer> childrenAges = new ArrayList<>();

    /**
     * Appends one DataRoomRequest with default values to roomings, and each call adds another
     * entry. roomings must be non-null here, which setRoomings(null) or a parcel read of a null
     * list would undo.
     */
    public void initDataRoomRequest(){
        DataRoomRequest dataRoomRequest = new DataRoomRequest();
        roomings.add(dataRoomRequest);
    }

    public List<DataRoomRequest> getRoomings() {
        return roomings;
    }

    public void setRoomings(List<DataRoomRequest> roomings) {
        this.roomings = roomings;
    }

    public List<Integer> getOptionalServices() {
        return optionalServices;
    }

    public void setOptionalServices(List<Integer> optionalServices) {
        this.optionalServices = optionalServices;
    }

    public List<String> getOptionalServicesText() {
        return optionalServicesText;
    }

    public void setOptionalServicesText(List<String> optionalServicesText) {
        this.optionalServicesText = optionalServicesText;
    }

    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }

    /**
     * Unboxes roomTypeId to int, so roomTypeId must be set before this is called.
     */
    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(Integer roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public Integer getMealPlanId() {
        return mealPlanId;
    }

    public void setMealPlanId(Integer mealPlanId) {
        this.mealPlanId = mealPlanId;
    }

    /**
     * Unboxes adults to int, so adults must be set before this is called.
     */
    public int getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    /**
     * selected defaults to false and travels through a parcel as 1 or 0.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMealPlanName() {
        return mealPlanName;
    }

    public void setMealPlanName(String mealPlanName) {
        this.mealPlanName = mealPlanName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

}
