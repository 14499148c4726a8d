/*
 * Adds a GenerateOtpData payload to BaseResponse and marks the class Serializable. Writing an
 * instance with a non-null data through Java serialization also requires GenerateOtpData to be
 * serializable.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.login.GenerateOtpData;

import java.io.Serializable;

public class GenerateOtpResponse extends BaseResponse implements Serializable {
    private GenerateOtpData data;

    public GenerateOtpData getData() {
        return this.data;
    }

    public void setData(GenerateOtpData data) {
        this.data = data;
    }
}
