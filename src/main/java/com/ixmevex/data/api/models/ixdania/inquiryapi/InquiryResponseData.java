/*
 * Holds the fields found inside the "data" object of an inquiry reply, each as a String bound by
 * Gson to its key. A value that arrives as a JSON number is still read into these String fields as
 * its text, so callers compare codes and identifiers as strings.
 */
package com.ixmevex.data.api.models.ixdania.inquiryapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InquiryResponseData {
    @SerializedName("paymentRef")
    @Expose
    private String paymentRef;
    @SerializedName("paymentSource")
    @Expose
    private String paymentSource;
    /**
     * paymentdate is lowercase after "payment" in both the field and the key, unlike the camel
     * case used elsewhere, so the key must stay exactly "paymentdate" to bind; the date is kept
     * unparsed.
     */
    @SerializedName("paymentdate")
    @Expose
    private String paymentdate;
    @SerializedName("requestSource")
    @Expose
    private String requestSource;
    @SerializedName("resultCode")
    @Expose
    private String resultCode;
    @SerializedName("resultMessage")
    @Expose
    private String resultMessage;
    /**
     * transactionID uses the same key as in InputInquiryRequest, so a caller can check a reply
     * against the request it sent.
     */
    @SerializedName("transactionID")
    @Expose
    private String transactionID;

    public String getPaymentRef() {
        return paymentRef;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public String getPaymentdate() {
        return paymentdate;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getTransactionID() {
        return transactionID;
    }

    /**
     * Setters assign without validation and accept null; Gson fills the fields directly and never
     * calls these.
     */
    public void setPaymentRef(String paymentRef) {
        this.paymentRef = paymentRef;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public void setPaymentdate(String paymentdate) {
        this.paymentdate = paymentdate;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
