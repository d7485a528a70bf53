package com.melsalix.cubanacan.storage.model;

import io.realm.RealmObject;

/**
 * An image: key is its URL and value its title.
 */
public class Imagen extends RealmObject {

    private String key;
    private String value;

    public Imagen() {
    }

    public Imagen(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
