/*
 * One entry in the servicedata list of a purchase request, with a service id, an amount and a
 * transaction count.
 */
package com.ixmevex.data.api.models.ixdania.purchaseServiceApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceData{

    /**
     * Kept as a string, unlike the request-level amt, so it goes out quoted in the JSON.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * A count stored as a string and written as quoted text, not a JSON number.
     */
    @Expose
    @SerializedName("noOfTransactions")
    private String noOfTransactions;

    @Expose
    @SerializedName("serviceId")
    private String serviceId;

    public String getAmount() {
        return amount;
    }

    public String getNoOfTransactions() {
        return noOfTransactions;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNoOfTransactions(String noOfTransactions) {
        this.noOfTransactions = noOfTransactions;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
