/*
 * Holds one hotel brand as a Realm object, identified by its id, with a code, a name and the list
 * of its stored hotels.
 */
package com.melsalix.cubanacan.storage.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A hotel brand with the hotels stored for it.
 */
public class Marca extends RealmObject {

    @PrimaryKey
    private Integer id;
    private String code;
    private String name;
    /**
     * No setter exists for this list, so on a Marca built with new it stays null, since nothing
     * here assigns it.
     */
    private RealmList<Hotel> hotels;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<Hotel> getHotels() {
        return hotels;
    }
}
