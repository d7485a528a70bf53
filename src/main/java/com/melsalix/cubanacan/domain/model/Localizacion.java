package com.melsalix.cubanacan.domain.model;

import org.parceler.Parcel;

/**
 * The touristic destination a hotel lies in: key is its id, value its name. Both are null in an
 * empty Localizacion. Localizacion$$Parcelable reads and writes the fields directly.
 */
@Parcel
public class Localizacion {

    Integer key;
    String value;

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
