/*
 * Wraps one text message, set on construction, in a public field.
 */
package com.melsalix.cubanacan.presentation.model.notification;

public class Message {
    public String msj;

    public Message(String msj) {
        this.msj = msj;
    }
}
