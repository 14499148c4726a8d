/*
 * Gson writes type as a number, so an unset type goes out as 0 rather than being omitted. The old
 * and new password Strings are dropped when null under default settings.
 */
package com.ixmevex.data.api.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of resetpassword.
 */
public class ResetPasswordRequest {
    @SerializedName("type")
    private int type;
    @SerializedName("oldPassword")
    private String oldPassword;
    @SerializedName("newPassword")
    private String newPassword;

    public void setType(int type) {
        this.type = type;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
