package com.ixmevex.data.api.models.settings;

import com.google.gson.annotations.SerializedName;

/**
 * One query type: the text shown and the value sent.
 */
public class ContactUsQuery {
    @SerializedName("fieldtext")
    private String fieldtext;
    @SerializedName("fieldvalue")
    private String fieldvalue;

    public String getFieldtext() {
        return fieldtext;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }
}
