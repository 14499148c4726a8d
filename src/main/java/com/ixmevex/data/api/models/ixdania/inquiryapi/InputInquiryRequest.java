/*
 * Carries the fields of an inquiry request as strings that Gson binds to the JSON keys named in
 * each @SerializedName. Every field, including version and the identifiers, is a String, so
 * numbers and flags travel as text, and a field that is never set stays null. The class keeps the
 * values and checks nothing, so it is up to the caller to fill in the keys a given action needs
 * before the object is serialized.
 */
package com.ixmevex.data.api.models.ixdania.inquiryapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputInquiryRequest {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("catalogueTransactionId")
    @Expose
    private String catalogueTransactionId;
    @SerializedName("inqType")
    @Expose
    private String inqType;
    /**
     * magnatiMessage and magnatiStatus are free strings; no set of allowed values is fixed here.
     */
    @SerializedName("magnatiMessage")
    @Expose
    private String magnatiMessage;
    @SerializedName("magnatiStatus")
    @Expose
    private String magnatiStatus;
    /**
     * transactionID and transid are separate fields with separate keys, so setting one leaves the
     * other null. Key matching is case-sensitive, so a JSON key "transactionId" would not bind to
     * transactionID.
     */
    @SerializedName("transactionID")
    @Expose
    private String transactionID;
    @SerializedName("transid")
    @Expose
    private String transid;
    @SerializedName("udf5")
    @Expose
    private String udf5;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("version")
    @Expose
    private String version;

    public String getAction() {
        return action;
    }

    public String getCatalogueTransactionId() {
        return catalogueTransactionId;
    }

    public String getInqType() {
        return inqType;
    }

    public String getMagnatiMessage() {
        return magnatiMessage;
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

    public String getUniqueId() {
        return uniqueId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters store the value as given; with a default Gson, a field left null is left out of the
     * serialized JSON rather than written as null.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setCatalogueTransactionId(String catalogueTransactionId) {
        this.catalogueTransactionId = catalogueTransactionId;
    }

    public void setInqType(String inqType) {
        this.inqType = inqType;
    }

    public void setMagnatiMessage(String magnatiMessage) {
        this.magnatiMessage = magnatiMessage;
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

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
