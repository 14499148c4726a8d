package com.ixmevex.data.api.models.ixdania.inquiryapi;

import d.g.d.w.a;
import d.g.d.w.c_2;

/**
 * Every field is a String, including version and the status fields, so numbers or flags must be
 * converted to text before being set. Unset fields stay null.
 */
public class InputInquiryRequest {
    @c_2("action")
    @a
    private String action;
    @c_2("catalogueTransactionId")
    @a
    private String catalogueTransactionId;
    @c_2("inqType")
    @a
    private String inqType;
    @c_2("magnatiMessage")
    @a
    private String magnatiMessage;
    @c_2("magnatiStatus")
    @a
    private String magnatiStatus;
    /**
     * transactionID and transid are separate fields with separate accessors, and setting one never
     * fills the other.
     */
    @c_2("transactionID")
    @a
    private String transactionID;
    @c_2("transid")
    @a
    private String transid;
    @c_2("udf5")
    @a
    private String udf5;
    /**
     * uniqueId and catalogueTransactionId share names with fields in FeelInquiryServiceData.
     * Nothing here copies them across, so each must be set explicitly.
     */
    @c_2("uniqueId")
    @a
    private String uniqueId;
    @c_2("version")
    @a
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
