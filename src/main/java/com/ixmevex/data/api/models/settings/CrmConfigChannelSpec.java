package com.ixmevex.data.api.models.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Channel settings of the configuration: reminder days, scan and due windows, the delete
 * window and the consumer and commercial percentages.
 */
public class CrmConfigChannelSpec {
    @SerializedName("paymentReminder")
    private int paymentReminder;
    @SerializedName("chequeDueDuration")
    private int chequeDueDuration;
    @SerializedName("chequeScanDuration")
    private int chequeScanDuration;
    @SerializedName("deleteWindow")
    private String deleteWindow;
    @SerializedName("consumerPercentage")
    private Double consumerPercentage;
    @SerializedName("commercialPercentage")
    private Double commercialPercentage;

    public int getPaymentReminder() {
        return paymentReminder;
    }

    public int getChequeDueDuration() {
        return chequeDueDuration;
    }

    public int getChequeScanDuration() {
        return chequeScanDuration;
    }

    public String getDeleteWindow() {
        return deleteWindow;
    }

    public Double getConsumerPercentage() {
        return consumerPercentage;
    }

    public Double getCommercialPercentage() {
        return commercialPercentage;
    }
}
