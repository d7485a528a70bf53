package com.melsalix.cubanacan.domain.model;

import org.parceler.Parcel;

/**
 * A meal plan offered with a room. After mapping, price is the surcharge over the room's base
 * price. MealPlan$$Parcelable reads and writes the fields directly.
 */
@Parcel
public class MealPlan {

    Integer id;
    String code;
    Double price;
    boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
