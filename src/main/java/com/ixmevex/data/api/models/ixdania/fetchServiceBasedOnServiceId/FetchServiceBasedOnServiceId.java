/*
 * Gson fills the three fields from the data, message and success keys of the reply. The Boolean
 * success is null when that key is missing, so callers must allow for null.
 */
package com.ixmevex.data.api.models.ixdania.fetchServiceBasedOnServiceId;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of fetchServiceBasedonServiceID.
 */
public class FetchServiceBasedOnServiceId {
    @SerializedName("data")
    private FetchServiceIdData data;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
