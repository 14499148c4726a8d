/*
 * Holds two boolean flags, isEnabledFaceID and isEnabledTouchID, both false until set. The
 * accessors follow the bean pattern, so isEnabledTouchID reads and setEnabledTouchID writes the
 * same field.
 */
package com.ixmevex.data.api.models.request;

public class UpdateBiometricRequest {
    private boolean isEnabledFaceID;
    private boolean isEnabledTouchID;

    public boolean isEnabledTouchID() {
        return this.isEnabledTouchID;
    }

    public void setEnabledTouchID(boolean enabledTouchID) {
        this.isEnabledTouchID = enabledTouchID;
    }

    public boolean isEnabledFaceID() {
        return this.isEnabledFaceID;
    }

    public void setEnabledFaceID(boolean enabledFaceID) {
        this.isEnabledFaceID = enabledFaceID;
    }
}
