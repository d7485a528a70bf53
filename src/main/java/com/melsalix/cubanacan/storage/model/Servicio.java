package com.melsalix.cubanacan.storage.model;

import io.realm.RealmObject;

/**
 * An amenity of a hotel: key is its id and value its name.
 */
public class Servicio extends RealmObject {

    private Integer key;
    private String value;

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
