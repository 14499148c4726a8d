/*
 * Pairs a transaction ID with a payment source, both plain Strings reachable as public fields or
 * through getters and setters; nothing is validated.
 */
package com.ixmevex.data.api.models.payment_method;

public class Data {

    public String transactionID;
    public String paymentSource;

    public String getPaymentSource() {
        return paymentSource;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
