/*
 * Nested data object of a purchase reply, filled by Gson from customMessage, status and tokenid.
 */
package com.ixmevex.data.api.models.ixdania.purchaseServiceApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseResponseData {

    @Expose
    @SerializedName("customMessage")
    private String customMessage;

    /**
     * This status is separate from the outer PurchaseResponse status, and the two can differ.
     */
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Key is tokenid in lower case; any other casing leaves the field null.
     */
    @Expose
    @SerializedName("tokenid")
    private String tokenid;

    public String getCustomMessage() {
        return customMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }
}
