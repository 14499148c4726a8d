package com.ixmevex.data.api.models.payment_method;

import com.google.gson.annotations.SerializedName;

/**
 * Body of updatepaymentstatus4 for a free report.
 */
public class UpdatePaymentStatusFree {
    @SerializedName("data")
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }
}
