/*
 * Detail block of an inquiry reply, filled by Gson from the object nested under "data" in
 * MagnatiInquiryResponse. All seven fields are Strings read from the keys in their
 * @SerializedName. The class parses and validates none of them, so result codes and dates reach
 * callers exactly as the JSON gives them.
 */
package com.ixmevex.data.api.models.ixdania.magnatiInquiryApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MagnatiInquiryResponseData {
    @Expose
    @SerializedName("paymentRef")
    private String paymentRef;
    @Expose
    @SerializedName("paymentSource")
    private String paymentSource;
    /**
     * The key "paymentdate" is all lower case, unlike its camel-case neighbours. Gson matches keys
     * exactly, so a reply using "paymentDate" would leave this field null. The value also stays an
     * unparsed string.
     */
    @Expose
    @SerializedName("paymentdate")
    private String paymentdate;
    @Expose
    @SerializedName("requestSource")
    private String requestSource;
    /**
     * Code and message arrive as strings, so any check must use string equality; for example, "0"
     * and "00" are different values here.
     */
    @Expose
    @SerializedName("resultCode")
    private String resultCode;
    @Expose
    @SerializedName("resultMessage")
    private String resultMessage;
    @Expose
    @SerializedName("transactionID")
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
