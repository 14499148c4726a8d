/*
 * Mirrors a JSON reply whose top level carries message, refId, status and a success flag around a
 * data list of Datum entries. Each entry ties a bank's code and name to a formRecModelId and a
 * tagName. Gson fills the fields by the keys given in @SerializedName, and callers then read
 * getData and walk the entries through the Datum getters.
 */
package com.ixmevex.data.api.models.prediction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelIdsListResponse {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("refId")
    private String refId;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("success")
    private Boolean success;
    /**
     * Stays null, not an empty list, when the JSON has no data key, so callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<ModelIdsListResponse.Datum> data = null;

    public List<ModelIdsListResponse.Datum> getData() {
        return data;
    }

    public void setData(List<ModelIdsListResponse.Datum> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This is a boxed Boolean, so a reply without the success key yields null rather than false,
     * and unboxing that null directly throws.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public class Datum {
        @Expose
        @SerializedName("bankCode")
        private String bankCode;
        @Expose
        @SerializedName("bankName")
        private String bankName;
        @Expose
        @SerializedName("formRecModelId")
        private String formRecModelId;
        @Expose
        @SerializedName("tagName")
        private String tagName;

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getFormRecModelId() {
            return formRecModelId;
        }

        public void setFormRecModelId(String formRecModelId) {
            this.formRecModelId = formRecModelId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
