/*
 * Plain holder of a customer's numeric id and email address, read and written through getters and
 * setters with no checks.
 */
package com.melsalix.cubanacan.presentation.model.notification;

/**
 * The customer a reservation belongs to.
 */
public class User {

    private Integer userId;
    private String email;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
