package com.ixmevex.data.api.models.ixdania.inquiryapi;

import d.g.d.w.a;
import d.g.d.w.c_2;

/**
 * Result details held in InquiryResponse's data field. Every field, including paymentdate and
 * resultCode, is a String, so dates and codes are neither parsed nor validated here, and unset
 * fields are null.
 */
public class InquiryResponseData {
    @c_2("paymentRef")
    @a
    private String paymentRef;
    @c_2("paymentSource")
    @a
    private String paymentSource;
    @c_2("paymentdate")
    @a
    private String paymentdate;
    @c_2("requestSource")
    @a
    private String requestSource;
    @c_2("resultCode")
    @a
    private String resultCode;
    @c_2("resultMessage")
    @a
    private String resultMessage;
    /**
     * Has the same name as transactionID in InputInquiryRequest, but no code here links the two
     * values.
     */
    @c_2("transactionID")
    @a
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
