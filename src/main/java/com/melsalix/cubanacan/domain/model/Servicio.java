package com.melsalix.cubanacan.domain.model;

import org.parceler.Parcel;

/**
 * A hotel amenity: key is its id, value its name. Servicio$$Parcelable reads and writes the fields
 * directly.
 */
@Parcel
public class Servicio {

    Integer key;
    String value;

    public Servicio(Integer key, String value) {
        this.key = key;
        this.value = value;
    }
}
