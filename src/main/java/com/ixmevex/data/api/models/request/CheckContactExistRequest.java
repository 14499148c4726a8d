/*
 * Gson writes the one mobile field under the mobile key; a null mobile is left out of the body.
 */
package com.ixmevex.data.api.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of mobile/checkexists.
 */
public class CheckContactExistRequest {
    @SerializedName("mobile")
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
