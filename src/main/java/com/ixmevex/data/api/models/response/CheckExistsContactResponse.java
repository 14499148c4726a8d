/*
 * Wraps an ExistContactData payload alongside BaseResponse's fields; data stays null when the
 * reply carries none, so check it before reading.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.login.ExistContactData;

public class CheckExistsContactResponse extends BaseResponse {
    private ExistContactData data;

    public ExistContactData getData() {
        return this.data;
    }

    public void setData(ExistContactData data) {
        this.data = data;
    }
}
