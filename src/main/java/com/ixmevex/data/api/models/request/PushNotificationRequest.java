/*
 * Holds an fcmId and a fromDate string for a push-notification request; the accessors are named
 * getFCMId and setFCMId, while the field itself is fcmId.
 */
package com.ixmevex.data.api.models.request;

public class PushNotificationRequest {
    private String fcmId;
    private String fromDate;

    public String getFCMId() {
        return this.fcmId;
    }

    public void setFCMId(String fcmId) {
        this.fcmId = fcmId;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

}
