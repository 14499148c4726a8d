/*
 * Callers fill each of the six device fields through its setter before Gson writes them. All are
 * Strings, including the OS version and time zone, so their format is whatever the caller passes.
 * Any field left unset is null and, under default Gson settings, missing from the body.
 */
package com.ixmevex.data.api.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of save/deviceinfo.
 */
public class SaveDeviceInfoRequest {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceManufacturer")
    private String deviceManufacturer;
    @SerializedName("deviceOsVersion")
    private String deviceOsVersion;
    @SerializedName("deviceType")
    private String deviceType;
    /**
     * Carries the token the caller obtained; this class does not fetch it.
     */
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("deviceTimeZone")
    private String deviceTimeZone;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceTimeZone(String deviceTimeZone) {
        this.deviceTimeZone = deviceTimeZone;
    }
}
