/*
 * Holds a booked hotel's id, name, category and image list behind plain getters and setters. All
 * fields start null, and the list is kept by reference, not copied.
 */
package com.melsalix.cubanacan.presentation.model.notification;

import com.melsalix.cubanacan.domain.model.Imagen;

import java.util.List;

/**
 * The hotel of a booked room, with just what the reservation list shows.
 */
public class Hotel {

    private Integer id;
    private String name;
    /**
     * Category is kept as text and is not parsed into a number.
     */
    private String category;
    private List<Imagen> images;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<Imagen> getImages() {
        return images;
    }

    public void setImages(List<Imagen> images) {
        this.images = images;
    }
}
