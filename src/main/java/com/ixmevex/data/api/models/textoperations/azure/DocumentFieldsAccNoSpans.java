/*
 * Holds one span of the account number, with offset and length both stored as Strings. A JSON
 * number such as 42 therefore arrives as "42" and must go through Integer.parseInt before it can
 * be used as a number.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class DocumentFieldsAccNoSpans {

    @SerializedName("length")
    private String documentFieldsAccNoSpansLength;

    @SerializedName("offset")
    private String documentFieldsAccNoSpansOffset;

    public String getDocumentFieldsAccNoSpansLength() {
        return documentFieldsAccNoSpansLength;
    }

    public String getDocumentFieldsAccNoSpansOffset() {
        return documentFieldsAccNoSpansOffset;
    }

    /**
     * The setters take text, so a caller holding an int converts it first, for example with
     * String.valueOf.
     */
    public void setDocumentFieldsAccNoSpansLength(String documentFieldsAccNoSpansLength) {
        this.documentFieldsAccNoSpansLength = documentFieldsAccNoSpansLength;
    }

    public void setDocumentFieldsAccNoSpansOffset(String documentFieldsAccNoSpansOffset) {
        this.documentFieldsAccNoSpansOffset = documentFieldsAccNoSpansOffset;
    }
}
