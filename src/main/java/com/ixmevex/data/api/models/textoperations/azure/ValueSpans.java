/*
 * Stores the offset and length of one Value span as text from the JSON; callers convert them
 * before arithmetic, and a missing key yields null from the getter.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class ValueSpans {
    @SerializedName("length")
    private String valueSpanLength;

    @SerializedName("offset")
    private String valueSpanOffset;

    public String getValueSpanLength() {
        return valueSpanLength;
    }

    public String getValueSpanOffset() {
        return valueSpanOffset;
    }

    public void setValueSpanLength(String valueSpanLength) {
        this.valueSpanLength = valueSpanLength;
    }

    public void setValueSpanOffset(String valueSpanOffset) {
        this.valueSpanOffset = valueSpanOffset;
    }
}
