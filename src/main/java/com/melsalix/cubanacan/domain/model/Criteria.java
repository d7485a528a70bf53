package com.melsalix.cubanacan.domain.model;

import android.text.TextUtils;

import com.melsalix.cubanacan.presentation.model.search.CriteriaResult;

import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcel;

@Parcel()
public class Criteria implements Comparable<CriteriaResult> {

    public ArrayList<Integer> getChildrenAges() {
        return childrenAges;
    }

    public void setChildrenAges(ArrayList<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }

    Integer quantity;
    Integer childrens;
    Integer occupancy;
    Integer adults;
    public ArrayList<Integer> childrenAges;

    public Integer getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getChildrens() {
        return childrens;
    }

    public void setChildrens(Integer childrens) {
        this.childrens = childrens;
    }

    public Integer getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(Integer occupancy) {
        this.occupancy = occupancy;
    }

    @Override
    public String toString() {
        // Sorts childrenAges in place, so calling toString reorders the caller's list. Sorting
        // makes two criteria with the same ages in any order print alike. Missing ages print as
        // "null".
        if (childrenAges != null) {
            Collections.sort(childrenAges);
        }
        // Joins adults, quantity, childrens, occupancy and ages without separators.
        return "" + adults+
                quantity + childrens+
                occupancy+ childrenAges;
    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal when their toString texts match, whatever their type.
        return TextUtils.equals(o.toString(),this.toString());
    }

    /**
     * Hashes the same text that equals compares.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int compareTo(CriteriaResult o) {
        // Orders by the same text that equals compares: 0 for equal texts.
        return this.toString().compareTo(o.toString());
    }
}
