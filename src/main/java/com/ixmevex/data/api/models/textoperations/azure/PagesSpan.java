/*
 * Holds a span's offset and length as text read by Gson from a JSON object, so a payload of
 * {"offset": 12, "length": 5} yields "12" and "5" from the getters, and a missing key yields null.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class PagesSpan {
    @SerializedName("length")
    private String pagesSpanLength;

    @SerializedName("offset")
    private String pagesSpanOffset;

    public String getPagesSpanLength() {
        return pagesSpanLength;
    }

    public String getPagesSpanOffset() {
        return pagesSpanOffset;
    }

    public void setPagesSpanLength(String pagesSpanLength) {
        this.pagesSpanLength = pagesSpanLength;
    }

    public void setPagesSpanOffset(String pagesSpanOffset) {
        this.pagesSpanOffset = pagesSpanOffset;
    }
}
