package com.melsalix.cubanacan.storage.model;

import io.realm.RealmObject;

/**
 * The hotel of a room type, as its id (key) and name (value).
 */
public class VinculoHotel extends RealmObject {

    private Integer key;
    private String value;

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
