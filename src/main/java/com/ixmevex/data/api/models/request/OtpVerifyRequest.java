/*
 * Carries the three String values of an OTP verification call, otpToken, otpType and otpValue,
 * each null until its setter runs. The otpToken name matches the field of the same name in
 * GenerateOtpRequest.
 */
package com.ixmevex.data.api.models.request;

public class OtpVerifyRequest {
    private String otpToken;
    private String otpType;
    private String otpValue;

    public String getOtpToken() {
        return this.otpToken;
    }

    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public String getOtpType() {
        return this.otpType;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public String getOtpValue() {
        return this.otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

}
