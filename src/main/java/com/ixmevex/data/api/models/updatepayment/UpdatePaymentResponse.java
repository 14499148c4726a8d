/*
 * Response model that adds one UpdatePaymentData payload, read and written through a plain getter
 * and setter, to the fields inherited from BaseResponse.
 */
package com.ixmevex.data.api.models.updatepayment;

import com.ixmevex.data.api.models.BaseResponse;

public class UpdatePaymentResponse extends BaseResponse {

    public UpdatePaymentData getData() {
        return data;
    }

    public void setData(UpdatePaymentData data) {
        this.data = data;
    }

    private UpdatePaymentData data;
}
