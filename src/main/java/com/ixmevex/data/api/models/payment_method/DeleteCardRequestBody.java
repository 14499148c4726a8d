package com.ixmevex.data.api.models.payment_method;

import com.google.gson.Gson;

/**
 * Request to the card service to delete a card or make it the default; toString() gives the
 * JSON that is encrypted before sending.
 */
public class DeleteCardRequestBody {
    /**
     * The JSON text of this body; callers encrypt it before it is sent.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
