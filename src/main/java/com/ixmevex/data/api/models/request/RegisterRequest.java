/*
 * Callers fill the five fields through setters before Gson writes them as the body. Email, mobile
 * and password can be read back; the language and terms version cannot. tcVersionNumber is a
 * String while the configuration's terms version is an int, so a caller filling it from the
 * configuration converts the number to text.
 */
package com.ixmevex.data.api.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of registernewuser.
 */
public class RegisterRequest {
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    @SerializedName("preferredlanguage")
    private String preferredlanguage;
    @SerializedName("tcVersionNumber")
    private String tcVersionNumber;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPreferredlanguage(String preferredlanguage) {
        this.preferredlanguage = preferredlanguage;
    }

    public void setTcVersionNumber(String tcVersionNumber) {
        this.tcVersionNumber = tcVersionNumber;
    }
}
