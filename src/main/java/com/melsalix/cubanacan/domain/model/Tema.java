/*
 * Holds a holiday theme's id, code, name, description, images and hotels. Every field starts null,
 * so getImagens returns null until it is set. The setters store the values and lists they are
 * given, as they are.
 */
package com.melsalix.cubanacan.domain.model;

import java.util.List;

/**
 * A holiday theme with its images and hotels.
 */
public class Tema {

    private Integer id;
    private String code;
    private String name;
    private String description;
    /**
     * Kept by reference: setImagens stores the caller's list, so later edits to that list show
     * through getImagens.
     */
    private List<Imagen> imagens;
    private List<Hotel> hotels;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public List<Imagen> getImagens() {
        return imagens;
    }

    public void setImagens(List<Imagen> imagens) {
        this.imagens = imagens;
    }

    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }
}
