/*
 * Holds one span from the issuer field's JSON "spans" array, an offset and a length, which Gson
 * fills by matching the keys named in @SerializedName.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class DocumentFieldsIssuerSpans {
    /**
     * Both values are kept as strings, so Gson turns a JSON number such as 42 into "42", and a
     * missing key leaves the field null.
     */
    @SerializedName("length")
    private String documentFieldsIssuerSpansLength;
    @SerializedName("offset")
    private String documentFieldsIssuerSpansOffset;

    public String getDocumentFieldsIssuerSpansLength() {
        return documentFieldsIssuerSpansLength;
    }

    public String getDocumentFieldsIssuerSpansOffset() {
        return documentFieldsIssuerSpansOffset;
    }

    public void setDocumentFieldsIssuerSpansLength(String documentFieldsIssuerSpansLength) {
        this.documentFieldsIssuerSpansLength = documentFieldsIssuerSpansLength;
    }

    public void setDocumentFieldsIssuerSpansOffset(String documentFieldsIssuerSpansOffset) {
        this.documentFieldsIssuerSpansOffset = documentFieldsIssuerSpansOffset;
    }
}
