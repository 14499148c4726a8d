/*
 * Holds the inputs of an OTP generation request: email, mobile, otpToken and requestOtpFor, all
 * Strings that stay null until set. The class implements Serializable, and since every field is a
 * String, the whole object can pass through Java serialization.
 */
package com.ixmevex.data.api.models.request;

import java.io.Serializable;

public class GenerateOtpRequest implements Serializable {
    private String email;
    private String mobile;
    private String otpToken;
    private String requestOtpFor;

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtpToken() {
        return this.otpToken;
    }

    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public String getRequestOtpFor() {
        return this.requestOtpFor;
    }

    public void setRequestOtpFor(String requestOtpFor) {
        this.requestOtpFor = requestOtpFor;
    }

}
