/*
 * Gson maps the reply's data key onto FeelInquiryServiceData and its success key onto a Boolean.
 * Either getter returns null when its key is missing from the reply.
 */
package com.ixmevex.data.api.models.ixdania.inputInquiryService;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of feeInquirySingleService.
 */
public class FeelInquiryService {
    @SerializedName("data")
    private FeelInquiryServiceData feelInquiryServiceData;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;

    public FeelInquiryServiceData getFeelInquiryServiceData() {
        return feelInquiryServiceData;
    }

    public Boolean getSuccess() {
        return success;
    }
}
