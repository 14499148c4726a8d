/*
 * Gson fills the inherited envelope fields and maps the data key onto ConfigurationData. getData
 * returns that object, or null when data is absent.
 */
package com.ixmevex.data.api.models.response;

import com.google.gson.annotations.SerializedName;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.settings.ConfigurationData;

/**
 * Reply of getconfigurations.
 */
public class ConfigurationsResponse extends BaseResponse {
    @SerializedName("data")
    private ConfigurationData data;

    public ConfigurationData getData() {
        return data;
    }
}
