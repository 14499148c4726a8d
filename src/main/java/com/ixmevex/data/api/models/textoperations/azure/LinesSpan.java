/*
 * One offset and length pair from a line's "spans" array, stored as strings.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class LinesSpan {
    /**
     * Gson turns a JSON 25 into "25", a missing key leaves null, and nothing checks the values.
     */
    @SerializedName("length")
    private String linesSpanLength;
    @SerializedName("offset")
    private String linesSpanOffset;

    public String getLinesSpanLength() {
        return linesSpanLength;
    }

    public String getLinesSpanOffset() {
        return linesSpanOffset;
    }

    public void setLinesSpanLength(String linesSpanLength) {
        this.linesSpanLength = linesSpanLength;
    }

    public void setLinesSpanOffset(String linesSpanOffset) {
        this.linesSpanOffset = linesSpanOffset;
    }
}
