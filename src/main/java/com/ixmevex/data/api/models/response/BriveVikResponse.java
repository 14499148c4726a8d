/*
 * Adds a BriveVik payload to BaseResponse in a private data field, which stays null until it is
 * set or filled from a reply.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.brivevik.BriveVik;

public class BriveVikResponse extends BaseResponse {
    private BriveVik data;

    public BriveVik getData() {
        return this.data;
    }

    public void setData(BriveVik data) {
        this.data = data;
    }
}
