/*
 * Adds an OtpVerifyData payload to BaseResponse; getData returns null when no data was set or
 * received.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.login.OtpVerifyData;

public class OtpVerifyResponse extends BaseResponse {
    private OtpVerifyData data;

    public OtpVerifyData getData() {
        return this.data;
    }

    public void setData(OtpVerifyData data) {
        this.data = data;
    }
}
