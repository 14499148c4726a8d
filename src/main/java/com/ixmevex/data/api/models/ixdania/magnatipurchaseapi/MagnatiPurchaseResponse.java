/*
 * Gson maps the reply's data key onto MagnatiPurchaseResponseData, which the getter exposes under
 * that longer name. success is a Boolean, so it reads null when the key is absent.
 */
package com.ixmevex.data.api.models.ixdania.magnatipurchaseapi;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of magnatipurchase.
 */
public class MagnatiPurchaseResponse {
    @SerializedName("data")
    private MagnatiPurchaseResponseData magnatiPurchaseResponseData;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;

    public MagnatiPurchaseResponseData getMagnatiPurchaseResponseData() {
        return magnatiPurchaseResponseData;
    }

    public Boolean getSuccess() {
        return success;
    }
}
