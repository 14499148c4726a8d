/*
 * Outer wrapper of an inquiry reply as decoded by Gson. It holds the top-level status, message,
 * refId and success flag, with the nested detail object under the "data" key held as
 * MagnatiInquiryResponseData.
 */
package com.ixmevex.data.api.models.ixdania.magnatiInquiryApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MagnatiInquiryResponse {
    @Expose
    @SerializedName("data")
    private MagnatiInquiryResponseData magnatiInquiryResponseData;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("refId")
    private String refId;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * This is a boxed Boolean, so it is null when the key is absent, and unboxing it directly in
     * an if condition then throws NullPointerException.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;

    public MagnatiInquiryResponseData getMagnatiInquiryResponseData() {
        return magnatiInquiryResponseData;
    }

    public String getMessage() {
        return message;
    }

    public String getRefId() {
        return refId;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMagnatiInquiryResponseData(MagnatiInquiryResponseData magnatiInquiryResponseData) {
        this.magnatiInquiryResponseData = magnatiInquiryResponseData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
