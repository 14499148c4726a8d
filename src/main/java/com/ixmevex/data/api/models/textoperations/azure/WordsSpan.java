/*
 * Stores one word's span offset and length as text, read by Gson from a nested span object in
 * PagesWords; a missing key leaves the matching getter returning null.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class WordsSpan {
    @SerializedName("length")
    private String wordSpanLength;

    @SerializedName("offset")
    private String wordSpanOffset;

    public String getWordSpanLength() {
        return wordSpanLength;
    }

    public String getWordSpanOffset() {
        return wordSpanOffset;
    }

    public void setWordSpanLength(String wordSpanLength) {
        this.wordSpanLength = wordSpanLength;
    }

    public void setWordSpanOffset(String wordSpanOffset) {
        this.wordSpanOffset = wordSpanOffset;
    }
}
