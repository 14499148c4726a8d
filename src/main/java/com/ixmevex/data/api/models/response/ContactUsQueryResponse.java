/*
 * Adds a ContactUsQueryData payload to BaseResponse; data is public, so direct field access and
 * getData see the same value.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.settings.ContactUsQueryData;

public class ContactUsQueryResponse extends BaseResponse {

    public ContactUsQueryData data;

    public ContactUsQueryData getData() {
        return data;
    }

    public void setData(ContactUsQueryData data) {
        this.data = data;
    }

}
