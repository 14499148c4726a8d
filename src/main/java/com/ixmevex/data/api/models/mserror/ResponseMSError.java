/*
 * Outer error envelope: Gson fills error from the JSON key error, or leaves it null if the key is
 * absent.
 */
package com.ixmevex.data.api.models.mserror;

import com.google.gson.annotations.SerializedName;

public class ResponseMSError {
    @SerializedName("error")
    private Error error;

    public Error getError() {
        return error;
    }
}
