/*
 * Stores one theme as a Realm record keyed by id, with code, name, description and lists linking
 * to stored Imagen and Hotel records. Every field but the hotel list has a setter.
 */
package com.melsalix.cubanacan.storage.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A touristic theme with its images and the hotels stored for it.
 */
public class Tema extends RealmObject {

    /**
     * Realm keeps id unique among stored themes, so saving a second Tema with an existing id fails
     * unless it is saved as an update.
     */
    @PrimaryKey
    private Integer id;
    private String code;
    private String name;
    private String description;
    private RealmList<Imagen> imagens;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RealmList<Imagen> getImagens() {
        return imagens;
    }

    public void setImagens(RealmList<Imagen> imagens) {
        this.imagens = imagens;
    }

    public RealmList<Hotel> getHotels() {
        return hotels;
    }
}
