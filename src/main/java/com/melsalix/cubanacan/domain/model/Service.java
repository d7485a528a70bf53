package com.melsalix.cubanacan.domain.model;

import org.parceler.Parcel;

/**
 * An optional service the guest can add to a room. Service$$Parcelable reads and writes the fields
 * directly.
 */
@Parcel
public class Service {

    Integer id;
    String name;
    Double price;
    boolean selected;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
