package com.melsalix.cubanacan.storage.model;

import io.realm.RealmObject;

/**
 * The destination of a hotel: key is the Destino id and value its name.
 */
public class Localizacion extends RealmObject {

    private Integer key;
    private String value;

    public Localizacion() {
    }

    public Localizacion(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
