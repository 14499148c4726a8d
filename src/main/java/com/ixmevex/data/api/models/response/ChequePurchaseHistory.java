/*
 * Pairs BaseResponse's fields with a PurchaseHistoryData payload held in data, which stays null
 * until it is assigned or deserialized.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.dashboard.PurchaseHistoryData;

public class ChequePurchaseHistory extends BaseResponse {

    private PurchaseHistoryData data;


    public PurchaseHistoryData getData() {
        return data;
    }

    public void setData(PurchaseHistoryData data) {
        this.data = data;
    }
}
