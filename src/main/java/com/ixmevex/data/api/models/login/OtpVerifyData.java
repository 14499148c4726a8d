/*
 * State of an OTP step: the device, OTP type, reference id, whether resend and verify are allowed,
 * and the attempts left. Every field is a primitive or a String, so Java serialization of the
 * object needs nothing more.
 */
package com.ixmevex.data.api.models.login;

import java.io.Serializable;

public class OtpVerifyData implements Serializable {

    /**
     * Both flags default to false, so an unfilled object blocks resend and verify alike.
     */
    private boolean canResend, canVerify;
    private String deviceId, otpType, refId;
    /**
     * Defaults to 0 when never set, the same value as no attempts left.
     */
    private int remainingAttempts;

    public String getDeviceId() {
        return deviceId;
    }

    public String getOtpType() {
        return otpType;
    }

    public String getRefId() {
        return refId;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public boolean isCanResend() {
        return canResend;
    }

    public boolean isCanVerify() {
        return canVerify;
    }

    public void setCanResend(boolean canResend) {
        this.canResend = canResend;
    }

    public void setCanVerify(boolean canVerify) {
        this.canVerify = canVerify;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRemainingAttempts(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }
}
