package com.ixmevex.data.api.models.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Channel settings of the configuration: reminder days, scan and due windows, the delete
 * window and the consumer and commercial percentages: the upper bounds of the low, middle and
 * high bands of the report's gauge, for example [30, 60, 100]. The clearance reminder screen
 * receives it in its extras.
 */
public class CrmConfigChannelSpec implements Serializable {
    @SerializedName("paymentReminder")
    private int paymentReminder;
    @SerializedName("chequeDueDuration")
    private int chequeDueDuration;
    @SerializedName("chequeScanDuration")
    private int chequeScanDuration;
    @SerializedName("deleteWindow")
    private String deleteWindow;
    @SerializedName("consumerPercentage")
    private List<Integer> consumerPercentage;
    @SerializedName("commercialPercentage")
    private List<Integer> commercialPercentage;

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

    public List<Integer> getConsumerPercentage() {
        return consumerPercentage;
    }

    public List<Integer> getCommercialPercentage() {
        return commercialPercentage;
    }
}
