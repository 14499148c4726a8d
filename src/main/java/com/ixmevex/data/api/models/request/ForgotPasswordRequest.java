/*
 * Callers set email, mobile and the new password, and Gson writes each under its key. By default
 * Gson drops any field still unset, so the body carries only what was set.
 */
package com.ixmevex.data.api.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of forgotpassword.
 */
public class ForgotPasswordRequest {
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("newPassword")
    private String newPassword;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
