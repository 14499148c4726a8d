/*
 * Response whose JSON key data holds a list of SaveCardData, stored in creditCardDataList on top
 * of BaseResponse.
 */
package com.ixmevex.data.api.models.payment_method;

import com.ixmevex.data.api.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditCardList extends BaseResponse {

    @SerializedName("data")
    private List<SaveCardData> creditCardDataList;

    /**
     * Returns the stored list itself, which is null when data was absent.
     */
    public List<SaveCardData> getcreditCardDataList() {
        return creditCardDataList;
    }

    public void setCreditCardDataList(List<SaveCardData> creditCardDataList) {
        this.creditCardDataList = creditCardDataList;
    }
}
