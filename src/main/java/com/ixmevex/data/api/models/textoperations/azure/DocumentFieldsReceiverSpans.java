/*
 * Holds one entry of the receiver field's "spans" array: an offset and a length, each stored as
 * the text of the JSON value.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class DocumentFieldsReceiverSpans {
    /**
     * With offset "10" and length "5", a caller must parse both to get 10 and 5, because the class
     * does no parsing or range check.
     */
    @SerializedName("length")
    private String documentFieldsReceiverSpansLength;
    @SerializedName("offset")
    private String documentFieldsReceiverSpansOffset;

    public String getDocumentFieldsReceiverSpansLength() {
        return documentFieldsReceiverSpansLength;
    }

    public String getDocumentFieldsReceiverSpansOffset() {
        return documentFieldsReceiverSpansOffset;
    }

    public void setDocumentFieldsReceiverSpansLength(String documentFieldsReceiverSpansLength) {
        this.documentFieldsReceiverSpansLength = documentFieldsReceiverSpansLength;
    }

    public void setDocumentFieldsReceiverSpansOffset(String documentFieldsReceiverSpansOffset) {
        this.documentFieldsReceiverSpansOffset = documentFieldsReceiverSpansOffset;
    }
}
