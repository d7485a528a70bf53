package com.melsalix.cubanacan.storage.model;

import io.realm.DestinoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A touristic destination with its images and the hotels whose location key is its id.
 * The persisted image field is "images"; its accessors are getImagens/setImagens.
 */
public class Destino extends RealmObject implements DestinoRealmProxyInterface {

    @PrimaryKey
    private Integer id;
    private String code;
    private String name;
    private String description;
    private RealmList<Imagen> images;
    private RealmList<Hotel> hotels;

    public Destino() {
    }

    public Destino(Integer id, RealmList<Imagen> imagens, RealmList<Hotel> hotels, String name, String description,
            String code) {
        this.id = id;
        this.images = imagens;
        this.hotels = hotels;
        this.name = name;
        this.description = description;
        this.code = code;
    }

    public Integer getId() {
        return realmGet$id();
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public RealmList<Imagen> getImagens() {
        return realmGet$images();
    }

    public RealmList<Hotel> getHotels() {
        return realmGet$hotels();
    }

    public void setHotels(RealmList<Hotel> hotels) {
        realmSet$hotels(hotels);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        id = value;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String value) {
        code = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public RealmList<Imagen> realmGet$images() {
        return images;
    }

    @Override
    public void realmSet$images(RealmList<Imagen> value) {
        images = value;
    }

    @Override
    public RealmList<Hotel> realmGet$hotels() {
        return hotels;
    }

    @Override
    public void realmSet$hotels(RealmList<Hotel> value) {
        hotels = value;
    }
}
