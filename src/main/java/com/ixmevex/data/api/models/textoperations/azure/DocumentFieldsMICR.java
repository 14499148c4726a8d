/*
 * Maps the MICR field object from JSON to Java: its text, a typed string value, a confidence, and
 * two lists that place the field, bounding regions on pages and spans. Gson builds the nested
 * DocumentFieldsMICRBoundingRegion and DocumentFieldsMICRSpans items from the lists' element
 * types. The getters and setters only read and replace the stored references.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentFieldsMICR {
    /**
     * Gson creates this list from the JSON array. If the key is absent, the field stays null
     * rather than empty, so callers must check before iterating.
     */
    @SerializedName("boundingRegions")
    private List<DocumentFieldsMICRBoundingRegion> documentFieldsMICRBoundingRegions;
    /**
     * Confidence is stored as text, so a JSON 0.95 reads back as "0.95" and needs parsing before
     * any numeric comparison.
     */
    @SerializedName("confidence")
    private String documentFieldsMICRConfidence;
    @SerializedName("content")
    private String documentFieldsMICRContent;
    @SerializedName("spans")
    private List<DocumentFieldsMICRSpans> documentFieldsMICRSpans;
    @SerializedName("type")
    private String documentFieldsMICRType;
    @SerializedName("valueString")
    private String documentFieldsMICRValueString;

    public List<DocumentFieldsMICRBoundingRegion> getDocumentFieldsMICRBoundingRegions() {
        return documentFieldsMICRBoundingRegions;
    }

    public String getDocumentFieldsMICRConfidence() {
        return documentFieldsMICRConfidence;
    }

    public String getDocumentFieldsMICRContent() {
        return documentFieldsMICRContent;
    }

    public List<DocumentFieldsMICRSpans> getDocumentFieldsMICRSpans() {
        return documentFieldsMICRSpans;
    }

    public String getDocumentFieldsMICRType() {
        return documentFieldsMICRType;
    }

    public String getDocumentFieldsMICRValueString() {
        return documentFieldsMICRValueString;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through the
     * getter.
     */
    public void setDocumentFieldsMICRBoundingRegions(List<DocumentFieldsMICRBoundingRegion> documentFieldsMICRBoundingRegions) {
        this.documentFieldsMICRBoundingRegions = documentFieldsMICRBoundingRegions;
    }

    public void setDocumentFieldsMICRConfidence(String documentFieldsMICRConfidence) {
        this.documentFieldsMICRConfidence = documentFieldsMICRConfidence;
    }

    public void setDocumentFieldsMICRContent(String documentFieldsMICRContent) {
        this.documentFieldsMICRContent = documentFieldsMICRContent;
    }

    public void setDocumentFieldsMICRSpans(List<DocumentFieldsMICRSpans> documentFieldsMICRSpans) {
        this.documentFieldsMICRSpans = documentFieldsMICRSpans;
    }

    public void setDocumentFieldsMICRType(String documentFieldsMICRType) {
        this.documentFieldsMICRType = documentFieldsMICRType;
    }

    public void setDocumentFieldsMICRValueString(String documentFieldsMICRValueString) {
        this.documentFieldsMICRValueString = documentFieldsMICRValueString;
    }
}
