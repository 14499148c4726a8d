/*
 * Adds a BankData payload to BaseResponse; data is public, so it may be read directly or through
 * getData.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.brivevik.BankData;

public class BankListResponse extends BaseResponse {
    public BankData data;

    public BankData getData() {
        return data;
    }

    public void setData(BankData data) {
        this.data = data;
    }

}
