/*
 * Gson maps the data, message and success keys onto the fields. getData and getSuccess return null
 * when their key is absent, since both fields are objects.
 */
package com.ixmevex.data.api.models.ixdania.listAllServices;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of listAllServices.
 */
public class ListAllServices {
    @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;

    public Data getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }
}
