package com.melsalix.cubanacan.domain.model;

/**
 * User name and password for HTTP Basic authorization against the payment service.
 */
public class Credential {

    private String user;
    private String password;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
