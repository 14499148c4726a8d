/*
 * Payment details nested under the data key of a wallet payment reply. Gson fills the fields from
 * the keys named in the annotations. Apart from one setter for the source flag, the class is
 * read-only.
 */
package com.ixmevex.data.api.models.gpay;

import com.google.gson.annotations.SerializedName;

public class GpayResponseData {

    @SerializedName("paymentRef")
    private String paymentRef;

    /**
     * Unlike the other fields this is a primitive boolean, so an absent key leaves it false rather
     * than null.
     */
    @SerializedName("paymentSource")
    private boolean paymentSource;

    /**
     * The JSON key is all lower case, unlike the camel-case keys around it.
     */
    @SerializedName("paymentdate")
    private String paymentdate;

    @SerializedName("requestSource")
    private String requestSource;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("resultMessage")
    private String resultMessage;

    /**
     * The key is spelled transactionID, while the request sends transactionId. Each must keep its
     * own spelling.
     */
    @SerializedName("transactionID")
    private String transactionID;

    public String getPaymentRef() {
        return paymentRef;
    }

    public boolean isPaymentSource() {
        return paymentSource;
    }

    /**
     * The only setter here, so callers can override the flag after parsing.
     */
    public void setPaymentSource(boolean paymentSource) {
        this.paymentSource = paymentSource;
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
}
