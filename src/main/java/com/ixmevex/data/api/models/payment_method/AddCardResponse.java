/*
 * Gson fills the inherited envelope fields and puts the data key into cardResponseItems. The
 * setter lets callers replace that payload after parsing.
 */
package com.ixmevex.data.api.models.payment_method;

import com.google.gson.annotations.SerializedName;
import com.ixmevex.data.api.models.BaseResponse;

/**
 * Reply of the card service (makepayment6, managecards6).
 */
public class AddCardResponse extends BaseResponse {
    @SerializedName("data")
    private AddCardResponseItems cardResponseItems;

    public AddCardResponseItems getCardResponseItems() {
        return cardResponseItems;
    }

    public void setCardResponseItems(AddCardResponseItems cardResponseItems) {
        this.cardResponseItems = cardResponseItems;
    }
}
