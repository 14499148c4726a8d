package com.ixmevex.data.api.models.login;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of login and registernewuser: the device id and the session id.
 */
public class LoginResponseData {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("sessionId")
    private String sessionId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
