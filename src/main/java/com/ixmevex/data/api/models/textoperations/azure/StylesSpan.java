/*
 * Holds a style span's offset and length as text read by Gson; nothing here validates or converts
 * them, so a missing key leaves the matching getter returning null.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class StylesSpan {
    @SerializedName("length")
    private String stylesSpanLength;

    @SerializedName("offset")
    private String stylesSpanOffset;

    public String getStylesSpanLength() {
        return stylesSpanLength;
    }

    public String getStylesSpanOffset() {
        return stylesSpanOffset;
    }

    public void setStylesSpanLength(String stylesSpanLength) {
        this.stylesSpanLength = stylesSpanLength;
    }

    public void setStylesSpanOffset(String stylesSpanOffset) {
        this.stylesSpanOffset = stylesSpanOffset;
    }
}
