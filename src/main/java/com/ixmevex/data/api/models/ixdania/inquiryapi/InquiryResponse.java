/*
 * Wraps an inquiry reply: message, refId, status and success sit at the top level, and the nested
 * object under the JSON key "data" is parsed into an InquiryResponseData. success is a boxed
 * Boolean, so a reply without that key gives null rather than false.
 */
package com.ixmevex.data.api.models.ixdania.inquiryapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InquiryResponse {
    @SerializedName("data")
    @Expose
    private InquiryResponseData inquiryResponseData;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("refId")
    @Expose
    private String refId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public InquiryResponseData getInquiryResponseData() {
        return inquiryResponseData;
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

    /**
     * Unboxing this in an if condition throws NullPointerException when the reply carried no
     * success key.
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * setData and setInquiryResponseData write the same field, so whichever is called last wins.
     */
    public void setData(InquiryResponseData inquiryResponseData) {
        this.inquiryResponseData = inquiryResponseData;
    }

    public void setInquiryResponseData(InquiryResponseData inquiryResponseData) {
        this.inquiryResponseData = inquiryResponseData;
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
