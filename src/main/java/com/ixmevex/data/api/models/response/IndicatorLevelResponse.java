/*
 * Adds a GetIndicatorData payload to BaseResponse and marks the class Serializable. Writing an
 * instance whose data is non-null therefore also requires GetIndicatorData to be serializable.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.brivevik.GetIndicatorData;

import java.io.Serializable;

public class IndicatorLevelResponse extends BaseResponse implements Serializable {
    private GetIndicatorData data;

    public GetIndicatorData getData() {
        return this.data;
    }

    public void setData(GetIndicatorData data) {
        this.data = data;
    }
}
