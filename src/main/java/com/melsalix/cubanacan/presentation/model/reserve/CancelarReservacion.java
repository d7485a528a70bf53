package com.melsalix.cubanacan.presentation.model.reserve;

/**
 * A request to cancel the reservation with this id, giving the cause.
 */
public class CancelarReservacion {

    private String id;
    private String cause;

    /** No screen asks for a cause, so it stays null. */
    public CancelarReservacion(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getCause() {
        return cause;
    }
}
