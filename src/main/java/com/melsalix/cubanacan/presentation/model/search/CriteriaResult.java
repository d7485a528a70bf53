/*
 * Pairs a search criteria with its matching rooms and can be sent in a Parcel; equality, hashing
 * and ordering all come from the criteria's text alone.
 */
package com.melsalix.cubanacan.presentation.model.search;

import android.text.TextUtils;

import com.melsalix.cubanacan.domain.model.Criteria;
import com.melsalix.cubanacan.domain.model.Room;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CriteriaResult implements Comparable<CriteriaResult>{
    private Criteria criteria;
    /**
     * Starts empty rather than null, so a new instance can be iterated without a check;
     * setRoomList can still set null.
     */
    private List<Room> roomList = new ArrayList<>();

    public CriteriaResult(){

    }

    public Criteria getCriteria() {
        return criteria;
    }

    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    @Override
    public String toString() {
        // Without criteria the text is empty, so all such results are equal to one another and
        // sort first.
        return criteria!=null?criteria.toString():"";
    }

    @Override
    public boolean equals(Object o) {
        // Room lists are ignored, so two results with the same criteria text but different rooms
        // are equal.
        return TextUtils.equals(o.toString(),toString());
    }

    /**
     * Hashes the criteria text, as equals compares it.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int compareTo(CriteriaResult other) {
        // Orders by the criteria text that equals compares: 0 for equal texts.
        return toString().compareTo(other.toString());
    }
}
