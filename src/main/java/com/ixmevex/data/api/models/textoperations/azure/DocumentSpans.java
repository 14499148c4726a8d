/*
 * One entry of a document's "spans" array, an offset and a length that Gson reads and keeps as
 * strings.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class DocumentSpans {
    /**
     * Nothing is validated here: negative or odd values pass through unchanged, and missing ones
     * become null.
     */
    @SerializedName("length")
    private String documentSpansLength;
    @SerializedName("offset")
    private String documentSpansOffset;

    public String getDocumentSpansLength() {
        return documentSpansLength;
    }

    public String getDocumentSpansOffset() {
        return documentSpansOffset;
    }

    public void setDocumentSpansLength(String documentSpansLength) {
        this.documentSpansLength = documentSpansLength;
    }

    public void setDocumentSpansOffset(String documentSpansOffset) {
        this.documentSpansOffset = documentSpansOffset;
    }
}
