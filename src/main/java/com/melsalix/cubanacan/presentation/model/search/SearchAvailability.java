package com.melsalix.cubanacan.presentation.model.search;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * What to search for: dates as "yyyy-MM-dd", an optional hotel or destination (null or 0 means
 * any) and the rooms wanted. SearchAvailability$$Parcelable reads and writes the fields directly.
 */
@Parcel
public class SearchAvailability {

    String checkInDate;
    String checkOutDate;
    Integer hotelId;
    Integer location;
    List<Room> rooms;

    /**
     * Resets the rooms to a single room with default guests. Dates, hotel and destination are
     * kept.
     */
    public void initialice() {
        rooms = new ArrayList<>();
        rooms.add(new Room().initialice());
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public Integer getHotelId() {
        return hotelId;
    }

    public void setHotelId(Integer hotelId) {
        this.hotelId = hotelId;
    }

    public Integer getLocation() {
        return location;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public List<Room> getRooms() {
        return rooms;
    }
}
