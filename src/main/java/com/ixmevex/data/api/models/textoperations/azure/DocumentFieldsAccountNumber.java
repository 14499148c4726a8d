/*
 * Holds one extracted account number: its text as both content and valueString, a type string, a
 * confidence, and lists of bounding regions and spans that place it. Gson fills every field from
 * the matching key, and each field also has a setter, so a caller can correct the value or build
 * one by hand.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentFieldsAccountNumber {

    /**
     * Each entry pairs a box with a page number as a DocumentFieldsAccNoBoundingRegion, and a
     * missing key leaves the list null.
     */
    @SerializedName("boundingRegions")
    private List<DocumentFieldsAccNoBoundingRegion> documentFieldsAccNoBoundingRegions;

    /**
     * Each entry's offset and length are strings, as described in DocumentFieldsAccNoSpans.
     */
    @SerializedName("spans")
    private List<DocumentFieldsAccNoSpans> documentFieldsAccNoSpans;

    /**
     * Held as a String, not a number, so a JSON value of 0.95 arrives as "0.95". Comparing it
     * against a threshold needs Double.parseDouble, and a missing key gives null rather than zero.
     */
    @SerializedName("confidence")
    private String documentFieldsAccountNumberConfidence;

    /**
     * Both content and valueString are kept as separate strings, and neither is derived from the
     * other in this class.
     */
    @SerializedName("content")
    private String documentFieldsAccountNumberContent;

    @SerializedName("type")
    private String documentFieldsAccountNumberType;

    @SerializedName("valueString")
    private String documentFieldsAccountNumberValueString;

    public List<DocumentFieldsAccNoBoundingRegion> getDocumentFieldsAccNoBoundingRegions() {
        return documentFieldsAccNoBoundingRegions;
    }

    public List<DocumentFieldsAccNoSpans> getDocumentFieldsAccNoSpans() {
        return documentFieldsAccNoSpans;
    }

    public String getDocumentFieldsAccountNumberConfidence() {
        return documentFieldsAccountNumberConfidence;
    }

    public String getDocumentFieldsAccountNumberContent() {
        return documentFieldsAccountNumberContent;
    }

    public String getDocumentFieldsAccountNumberType() {
        return documentFieldsAccountNumberType;
    }

    public String getDocumentFieldsAccountNumberValueString() {
        return documentFieldsAccountNumberValueString;
    }

    /**
     * Stores the given list itself, so later changes to that list show through the getter.
     */
    public void setDocumentFieldsAccNoBoundingRegions(List<DocumentFieldsAccNoBoundingRegion> documentFieldsAccNoBoundingRegions) {
        this.documentFieldsAccNoBoundingRegions = documentFieldsAccNoBoundingRegions;
    }

    public void setDocumentFieldsAccNoSpans(List<DocumentFieldsAccNoSpans> documentFieldsAccNoSpans) {
        this.documentFieldsAccNoSpans = documentFieldsAccNoSpans;
    }

    public void setDocumentFieldsAccountNumberConfidence(String documentFieldsAccountNumberConfidence) {
        this.documentFieldsAccountNumberConfidence = documentFieldsAccountNumberConfidence;
    }

    public void setDocumentFieldsAccountNumberContent(String documentFieldsAccountNumberContent) {
        this.documentFieldsAccountNumberContent = documentFieldsAccountNumberContent;
    }

    public void setDocumentFieldsAccountNumberType(String documentFieldsAccountNumberType) {
        this.documentFieldsAccountNumberType = documentFieldsAccountNumberType;
    }

    public void setDocumentFieldsAccountNumberValueString(String documentFieldsAccountNumberValueString) {
        this.documentFieldsAccountNumberValueString = documentFieldsAccountNumberValueString;
    }
}
