/*
 * Gson target for a wallet payment reply. The outer object carries the success flag, status,
 * message and refid, and the payment details sit in the nested data object. With getters only,
 * values come only from deserialization.
 */
package com.ixmevex.data.api.models.gpay;

import com.google.gson.annotations.SerializedName;

public class GpayResponse {
    @SerializedName("data")
    private GpayResponseData data;

    @SerializedName("message")
    private String message;

    @SerializedName("refid")
    private String refid;

    @SerializedName("status")
    private String status;

    /**
     * A primitive boolean, so a reply without this key reads as false.
     */
    @SerializedName("success")
    private boolean success;

    public GpayResponseData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRefid() {
        return refid;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }
}
