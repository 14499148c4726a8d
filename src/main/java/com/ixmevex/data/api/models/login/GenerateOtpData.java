package com.ixmevex.data.api.models.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Payload of generateotp: the OTP token, attempts left, whether a resend is allowed and the
 * reference id.
 */
public class GenerateOtpData implements Serializable {
    @SerializedName("otpToken")
    private String otpToken;
    @SerializedName("remainingAttempts")
    private int remainingAttempts;
    @SerializedName("canResend")
    private boolean canResend;
    @SerializedName("refId")
    private String refId;

    public String getOtpToken() {
        return otpToken;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public boolean isCanResend() {
        return canResend;
    }

    public String getRefId() {
        return refId;
    }
}
