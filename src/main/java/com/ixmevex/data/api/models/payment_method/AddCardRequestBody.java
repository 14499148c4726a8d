/*
 * Callers set each card field through its setter and then call toString, which runs a fresh Gson
 * over the whole object so every field appears under its annotated key. All fields are Strings,
 * including amount, consent and the default flag, so their text goes into the JSON exactly as
 * given. Default Gson leaves out fields that are still null, so an unset setter means a missing
 * key rather than a null value.
 */
package com.ixmevex.data.api.models.payment_method;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Card details sent to the payment service; toString() gives the JSON that is encrypted
 * before sending.
 */
public class AddCardRequestBody {
    @SerializedName("operationType")
    private String operationType;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("amount")
    private String amount;
    @SerializedName("expiry")
    private String expiry;
    @SerializedName("cardholderName")
    private String cardholderName;
    @SerializedName("transactionID")
    private String transactionID;
    @SerializedName("consent")
    private String consent;
    @SerializedName("pymtCardIsDefault")
    private String pymtCardIsDefault;
    @SerializedName("cvv")
    private String cvv;

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }

    public void setPymtCardIsDefault(String pymtCardIsDefault) {
        this.pymtCardIsDefault = pymtCardIsDefault;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * The JSON text of this body; callers encrypt it before it is sent.
     */
    @Override
    public String toString() {
        // A new Gson per call keeps no shared state, and the output reflects the fields as they
        // are at the moment of the call.
        return new Gson().toJson(this);
    }

}
