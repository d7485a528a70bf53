package com.melsalix.cubanacan.presentation.model.search;

import org.parceler.Parcel;

import java.util.ArrayList;

/**
 * Guests wanted in one room of a search. Room$$Parcelable reads and writes the fields directly.
 */
@Parcel
public class Room {

    Integer adults;
    ArrayList<Integer> childrenAges;

    /**
     * Resets to two adults and no children, and returns this room.
     */
    public Room initialice() {
        adults = 2;
        childrenAges = new ArrayList<>();
        return this;
    }

    public Integer getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public ArrayList<Integer> getChildrenAges() {
        return childrenAges;
    }

    public void setChildrenAges(ArrayList<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }
}
