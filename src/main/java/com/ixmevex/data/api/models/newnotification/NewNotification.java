/*
 * Response wrapper that adds a NotificationResponse payload to BaseResponse.
 */
package com.ixmevex.data.api.models.newnotification;

import com.ixmevex.data.api.models.BaseResponse;

public class NewNotification extends BaseResponse {
    /**
     * Unannotated, so Gson matches it to the JSON key data.
     */
    private NotificationResponse data;

    public NotificationResponse getData() {
        return data;
    }

    public void setData(NotificationResponse data) {
        this.data = data;
    }
}
