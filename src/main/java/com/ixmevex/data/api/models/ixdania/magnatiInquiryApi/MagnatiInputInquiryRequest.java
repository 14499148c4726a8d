/*
 * Carries the fields of an inquiry request that Gson turns into a JSON body, each under the key in
 * its @SerializedName. Every field is a String and the class sets no defaults. Any field left
 * unset is null and, with Gson's default settings, is left out of the output entirely.
 */
package com.ixmevex.data.api.models.ixdania.magnatiInquiryApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MagnatiInputInquiryRequest {
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("inqType")
    private String inqType;
    @Expose
    @SerializedName("magnatiMessage")
    private String magnatiMessage;
    @Expose
    @SerializedName("magnatiPaymentMethod")
    private String magnatiPaymentMethod;
    @Expose
    @SerializedName("magnatiStatus")
    private String magnatiStatus;
    /**
     * "transactionID" and "transid" are two separate keys held in different fields. Gson matches
     * keys exactly and case-sensitively, so it keeps them apart, and setting one never fills the
     * other.
     */
    @Expose
    @SerializedName("transactionID")
    private String transactionID;
    @Expose
    @SerializedName("transid")
    private String transid;
    /**
     * Stored under the literal key "udf5". The setter does no formatting, so whatever string is
     * passed is sent as it is.
     */
    @Expose
    @SerializedName("udf5")
    private String udf5;
    @Expose
    @SerializedName("version")
    private String version;

    public String getAction() {
        return action;
    }

    public String getInqType() {
        return inqType;
    }

    public String getMagnatiMessage() {
        return magnatiMessage;
    }

    public String getMagnatiPaymentMethod() {
        return magnatiPaymentMethod;
    }

    public String getMagnatiStatus() {
        return magnatiStatus;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getTransid() {
        return transid;
    }

    public String getUdf5() {
        return udf5;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setInqType(String inqType) {
        this.inqType = inqType;
    }

    public void setMagnatiMessage(String magnatiMessage) {
        this.magnatiMessage = magnatiMessage;
    }

    public void setMagnatiPaymentMethod(String magnatiPaymentMethod) {
        this.magnatiPaymentMethod = magnatiPaymentMethod;
    }

    public void setMagnatiStatus(String magnatiStatus) {
        this.magnatiStatus = magnatiStatus;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
