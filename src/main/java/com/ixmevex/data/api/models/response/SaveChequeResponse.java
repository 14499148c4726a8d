package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.brivevik.SaveChequeResponseData;

import com.google.gson.annotations.SerializedName;

public class SaveChequeResponse extends BaseResponse {
    /**
     * Reads the payload under either data or Data. Serializing writes it back only as data.
     */
    @SerializedName(alternate = {"Data"}, value = "data")
    private SaveChequeResponseData data;
    /**
     * The success flag under the key "sucess", which some replies use instead of "success".
     */
    @SerializedName("sucess")
    private boolean sucess;

    public SaveChequeResponseData getData() {
        return this.data;
    }

    public void setData(SaveChequeResponseData data) {
        this.data = data;
    }

    public boolean isSucess() {
        return this.sucess;
    }
}
