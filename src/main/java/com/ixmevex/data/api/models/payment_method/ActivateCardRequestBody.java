/*
 * Request body carrying amount, consent, operation type and transaction ID as Strings. Gson maps
 * them to the keys named in the annotations, and toString renders them as a hand-built JSON
 * string.
 */
package com.ixmevex.data.api.models.payment_method;

import com.google.gson.annotations.SerializedName;

public class ActivateCardRequestBody {
    @SerializedName("amount")
    private String amount;

    @SerializedName("consent")
    private String consent;

    @SerializedName("operationType")
    private String operationType;

    @SerializedName("transactionID")
    private String transactionID;

    public String getAmount() {
        return amount;
    }

    public String getConsent() {
        return consent;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    @Override
    public String toString() {
        // Writes amount without quotes so it reads as a JSON number: amount 25 with type X gives
        // {"amount":25,"operationType":"X",...}. A null amount becomes null, while a null quoted
        // field becomes the text "null".
        return "{" +
                "\"amount\":" + amount +
                ",\"operationType\":" + "\"" + operationType + "\"" +
                ",\"transactionID\":" + "\"" + transactionID + "\"" +
                ",\"consent\":" + "\"" + consent + "\"" +
                '}';
    }
}
