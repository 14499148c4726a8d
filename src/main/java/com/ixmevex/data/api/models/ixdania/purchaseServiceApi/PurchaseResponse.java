/*
 * Gson target for a purchase reply. The outer status, message and success sit beside a nested data
 * object holding the token and a custom message.
 */
package com.ixmevex.data.api.models.ixdania.purchaseServiceApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseResponse {

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The Java name differs from the JSON key data, but the annotation maps it, and the setter
     * keeps the key's name.
     */
    @Expose
    @SerializedName("data")
    private PurchaseResponseData purchaseResponseData;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * A boxed Boolean that is null when the key is absent. Unboxing it straight into a boolean
     * would throw NullPointerException.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;

    public String getMessage() {
        return message;
    }

    public PurchaseResponseData getPurchaseResponseData() {
        return purchaseResponseData;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Named after the JSON key rather than the field it sets.
     */
    public void setData(PurchaseResponseData purchaseResponseData) {
        this.purchaseResponseData = purchaseResponseData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
