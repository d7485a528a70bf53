package com.melsalix.cubanacan.domain.model;

/**
 * Link to a hotel: key is the hotel id, value its name.
 */
public class VinculoHotel {

    private int key;
    private String value;

    public VinculoHotel(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
