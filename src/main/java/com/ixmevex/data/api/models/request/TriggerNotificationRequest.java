/*
 * Holds a transactionId and a reminderInDays count for a notification trigger request, with
 * @SerializedName fixing both JSON keys.
 */
package com.ixmevex.data.api.models.request;

import com.google.gson.annotations.SerializedName;

public class TriggerNotificationRequest {
    /**
     * Being an int, this defaults to 0 and is still written out when the setter was never called.
     */
    @SerializedName("reminderInDays")
    private int reminderInDays;
    @SerializedName("transactionId")
    private String transactionId;

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getReminderInDays() {
        return this.reminderInDays;
    }

    public void setReminderInDays(int reminderInDays) {
        this.reminderInDays = reminderInDays;
    }

}
