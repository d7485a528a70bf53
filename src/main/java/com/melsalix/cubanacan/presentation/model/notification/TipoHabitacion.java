package com.melsalix.cubanacan.presentation.model.notification;

/**
 * Key/value pair of a booked room: key is the id, value the name.
 */
public class TipoHabitacion {

    private Integer key;
    private String value;

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
