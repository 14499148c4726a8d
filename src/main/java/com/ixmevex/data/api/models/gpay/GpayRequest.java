/*
 * Request body for a wallet payment. The constructor sets all five values at once, and there are
 * no setters, so they can only be read afterwards. Gson writes each field under the key in its
 * SerializedName annotation, so renaming a Java field leaves the JSON unchanged.
 */
package com.ixmevex.data.api.models.gpay;

import com.google.gson.annotations.SerializedName;

public class GpayRequest {

    @SerializedName("amount")
    private String amount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("paymentToken")
    private String paymentToken;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("walletProvider")
    private String walletProvider;


    /**
     * Arguments follow the field order and are stored without checks. Amount arrives as text, so
     * the caller must format the number.
     */
    public GpayRequest(String amount, String currency, String paymentToken, String transactionId, String walletProvider) {
        this.amount = amount;
        this.currency = currency;
        this.paymentToken = paymentToken;
        this.transactionId = transactionId;
        this.walletProvider = walletProvider;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletProvider() {
        return walletProvider;
    }
}
