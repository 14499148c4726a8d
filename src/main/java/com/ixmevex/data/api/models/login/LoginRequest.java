/*
 * Callers fill the four fields through setters, and Gson writes each one under its annotated key.
 * Only username and password can be read back; the device id and auth id have setters only.
 */
package com.ixmevex.data.api.models.login;

import com.google.gson.annotations.SerializedName;

/**
 * Body of login: user name (e-mail or mobile), hashed password, device id and the way of
 * authentication.
 */
public class LoginRequest {
    @SerializedName("username")
    private String username;
    /**
     * Holds whatever the caller sets; this class does no hashing of its own.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("authId")
    private String authId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }
}
