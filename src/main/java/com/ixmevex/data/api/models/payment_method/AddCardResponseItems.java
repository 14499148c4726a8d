/*
 * Gson fills the six String fields from the payment result keys by reflection. The constructor
 * lets code build the same result by hand, in the argument order transactionID, paymentRef,
 * paymentSource, paymentdate, resultCode, resultMessage.
 */
package com.ixmevex.data.api.models.payment_method;

import com.google.gson.annotations.SerializedName;

/**
 * Payment result of a card call.
 */
public class AddCardResponseItems {
    @SerializedName("transactionID")
    private String transactionID;
    @SerializedName("paymentRef")
    private String paymentRef;
    @SerializedName("paymentSource")
    private String paymentSource;
    /**
     * paymentdate keeps the raw text from the reply; nothing here parses it.
     */
    @SerializedName("paymentdate")
    private String paymentdate;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("resultMessage")
    private String resultMessage;

    public AddCardResponseItems(String transactionID, String paymentRef, String paymentSource, String paymentdate, String resultCode, String resultMessage) {
        this.transactionID = transactionID;
        this.paymentRef = paymentRef;
        this.paymentSource = paymentSource;
        this.paymentdate = paymentdate;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getPaymentRef() {
        return paymentRef;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public String getPaymentdate() {
        return paymentdate;
    }

    /**
     * resultCode is a String, so callers compare it as text rather than as a number.
     */
    public String getResultCode() {
        return resultCode;
    }
}
