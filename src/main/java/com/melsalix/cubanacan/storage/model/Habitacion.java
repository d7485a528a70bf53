package com.melsalix.cubanacan.storage.model;

import io.realm.HabitacionRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A room type of an offer, linked to its hotel by a VinculoHotel.
 */
public class Habitacion extends RealmObject implements HabitacionRealmProxyInterface {

    private Integer id;
    private String name;
    private VinculoHotel hotel;

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public VinculoHotel getHotel() {
        return realmGet$hotel();
    }

    public void setHotel(VinculoHotel hotel) {
        realmSet$hotel(hotel);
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public VinculoHotel realmGet$hotel() {
        return hotel;
    }

    @Override
    public void realmSet$hotel(VinculoHotel value) {
        hotel = value;
    }
}
