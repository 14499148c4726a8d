package com.ixmevex.data.api.models.payment_method;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request to the card service to delete a card or make it the default; toString() gives the
 * JSON that is encrypted before sending.
 */
public class DeleteCardRequestBody {
    @SerializedName("operationType")
    private String operationType;
    @SerializedName("cardnumber")
    private String cardnumber;

    /**
     * The operation ("deletecard" or "defaultcard") on the card with this number.
     */
    public DeleteCardRequestBody(String operationType, String cardnumber) {
        this.operationType = operationType;
        this.cardnumber = cardnumber;
    }

    /**
     * The JSON text of this body; callers encrypt it before it is sent.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
