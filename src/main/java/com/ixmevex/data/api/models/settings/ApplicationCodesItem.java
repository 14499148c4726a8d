/*
 * Holds one code and two message strings, filled by Gson from the JSON keys code, messageAr and
 * messageEn. The getters and setters only return or store a field, and a key absent from the JSON
 * leaves its field null.
 */
package com.ixmevex.data.api.models.settings;

import com.google.gson.annotations.SerializedName;

public class ApplicationCodesItem {
    @SerializedName("code")
    private String code;
    @SerializedName("messageAr")
    private String messageAr;
    @SerializedName("messageEn")
    private String messageEn;

    public String getCode() {
        return code;
    }

    public String getMessageAr() {
        return messageAr;
    }

    public String getMessageEn() {
        return messageEn;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessageAr(String messageAr) {
        this.messageAr = messageAr;
    }

    public void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }

}
