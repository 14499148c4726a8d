/*
 * One offset and length pair from the MICR field's "spans" array, both stored as the JSON text of
 * the numbers.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class DocumentFieldsMICRSpans {
    /**
     * A missing "length" or "offset" key leaves its field null, so calling Integer.parseInt on a
     * getter result needs a null check first.
     */
    @SerializedName("length")
    private String documentFieldsMICRSpansLength;
    @SerializedName("offset")
    private String documentFieldsMICRSpansOffset;

    public String getDocumentFieldsMICRSpansLength() {
        return documentFieldsMICRSpansLength;
    }

    public String getDocumentFieldsMICRSpansOffset() {
        return documentFieldsMICRSpansOffset;
    }

    public void setDocumentFieldsMICRSpansLength(String documentFieldsMICRSpansLength) {
        this.documentFieldsMICRSpansLength = documentFieldsMICRSpansLength;
    }

    public void setDocumentFieldsMICRSpansOffset(String documentFieldsMICRSpansOffset) {
        this.documentFieldsMICRSpansOffset = documentFieldsMICRSpansOffset;
    }
}
