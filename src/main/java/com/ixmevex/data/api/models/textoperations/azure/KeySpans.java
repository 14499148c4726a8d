/*
 * One offset and length pair from a key's "spans" array, each kept as the text of the JSON value.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class KeySpans {
    /**
     * A JSON length of 3 is stored as "3", so parse it before doing any arithmetic.
     */
    @SerializedName("length")
    private String keySpanLength;
    @SerializedName("offset")
    private String keySpanOffset;

    public String getKeySpanLength() {
        return keySpanLength;
    }

    public String getKeySpanOffset() {
        return keySpanOffset;
    }

    public void setKeySpanLength(String keySpanLength) {
        this.keySpanLength = keySpanLength;
    }

    public void setKeySpanOffset(String keySpanOffset) {
        this.keySpanOffset = keySpanOffset;
    }
}
