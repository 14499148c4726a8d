/*
 * Holds three string fields of a purchase reply, decoded by Gson from the keys "customMessage",
 * "status" and "tokenid". None of them is parsed or checked here, and any key missing from the
 * JSON leaves its field null.
 */
package com.ixmevex.data.api.models.ixdania.magnatipurchaseapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MagnatiPurchaseResponseData {

    @Expose
    @SerializedName("customMessage")
    private String customMessage;
    @Expose
    @SerializedName("status")
    private String status;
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
