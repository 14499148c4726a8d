package com.ixmevex.data.api.models.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The session kept in the preferences as JSON; the interceptor sends its session id.
 */
public class UserSession {
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("deviceId")
    private String deviceId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
