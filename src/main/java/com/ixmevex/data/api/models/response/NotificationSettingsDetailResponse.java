/*
 * Adds a NotificationSettingsDetail payload to BaseResponse in a public data field, readable
 * directly or through getData; it stays null until set or deserialized.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.settings.NotificationSettingsDetail;

public class NotificationSettingsDetailResponse extends BaseResponse {

    public NotificationSettingsDetail data;


    public NotificationSettingsDetail getData() {
        return data;
    }

    public void setData(NotificationSettingsDetail data) {
        this.data = data;
    }
}
