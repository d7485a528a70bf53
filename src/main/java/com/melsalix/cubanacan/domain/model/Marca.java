/*
 * Holds a hotel brand's id, code, name and list of hotels behind plain accessors. Every field
 * starts null. setHotels keeps the list it is given, so later changes to that list show through
 * getHotels.
 */
package com.melsalix.cubanacan.domain.model;

import java.util.List;

/**
 * A hotel brand and the hotels it runs.
 */
public class Marca {

    private Integer id;
    private String code;
    private String name;
    private List<Hotel> hotels;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Hotel> getHotels() {
        return hotels;
    }

    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }
}
