/*
 * Holds an error's code and message, read by Gson from the JSON keys code and message.
 */
package com.ixmevex.data.api.models.mserror;

import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
