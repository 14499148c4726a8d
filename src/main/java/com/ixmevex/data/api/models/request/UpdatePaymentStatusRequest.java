/*
 * Holds six String fields reporting a payment result: paymentRef, paymentSource, paymentdate,
 * resultCode, resultMessage and transactionID. @SerializedName pins each JSON key, including the
 * all-lowercase paymentdate. toString renders the same values as a JSON-shaped string.
 */
package com.ixmevex.data.api.models.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePaymentStatusRequest {
    @SerializedName("paymentRef")
    private String paymentRef;
    @SerializedName("paymentSource")
    private String paymentSource;
    @SerializedName("paymentdate")
    private String paymentdate;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("resultMessage")
    private String resultMessage;
    @SerializedName("transactionID")
    private String transactionID;

    public String getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getTransactionID() {
        return this.transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getPaymentdate() {
        return this.paymentdate;
    }

    public void setPaymentdate(String paymentdate) {
        this.paymentdate = paymentdate;
    }

    public String getPaymentRef() {
        return this.paymentRef;
    }

    public void setPaymentRef(String paymentRef) {
        this.paymentRef = paymentRef;
    }

    public String getPaymentSource() {
        return this.paymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Builds the text by plain concatenation in a fixed key order that starts with paymentSource
     * and differs from the field order. Every value is wrapped in quotes, so a field never set
     * prints as the word null in quotes; for example, resultCode unset gives "resultCode":"null"
     * rather than a JSON null.
     */
    @Override
    public String toString() {
        return "{\"paymentSource\":\"" + this.paymentSource + "\",\"paymentRef\":\"" + this.paymentRef + "\",\"resultCode\":\"" + this.resultCode + "\",\"resultMessage\":\"" + this.resultMessage + "\",\"paymentdate\":\"" + this.paymentdate + "\",\"transactionID\":\"" + this.transactionID + "\"}";
    }
}
