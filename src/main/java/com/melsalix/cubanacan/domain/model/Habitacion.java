/*
 * Room record set once through the constructor, with no setters; it exposes only the name and the
 * hotel link.
 */
package com.melsalix.cubanacan.domain.model;

/**
 * A room on offer, linked to its hotel.
 */
public class Habitacion {

    private Integer id;
    private String name;
    private VinculoHotel hotel;

    public Habitacion(Integer id, String name, VinculoHotel hotel) {
        this.id = id;
        this.name = name;
        this.hotel = hotel;
    }

    public String getName() {
        return name;
    }

    public VinculoHotel getHotel() {
        return hotel;
    }
}
