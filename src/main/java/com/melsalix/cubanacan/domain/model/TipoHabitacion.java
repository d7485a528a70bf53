package com.melsalix.cubanacan.domain.model;

/**
 * A room type of a hotel: key is its id, value its name.
 */
public class TipoHabitacion {

    private Integer key;
    private String value;

    public TipoHabitacion(Integer key, String value) {
        this.key = key;
        this.value = value;
    }
}
