package com.ixmevex.data.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of the server replies: the success flag, the message, the status code and
 * the reference id. Replies with a payload extend it and add getData().
 */
public class BaseResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("refId")
    private String refId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
