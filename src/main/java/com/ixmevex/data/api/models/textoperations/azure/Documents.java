/*
 * Maps one document result from JSON: its type, confidence, bounding regions, spans and a nested
 * "fields" object read as DocumentFields. Gson builds the whole tree in one pass from the
 * @SerializedName keys. This class only stores the parts and returns references to them.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Documents {
    /**
     * Kept exactly as read from "docType", and the class does not check it against any set of
     * values.
     */
    @SerializedName("docType")
    private String docType;
    @SerializedName("boundingRegions")
    private List<DocumentBoundingRegions> documentBoundingRegions;
    @SerializedName("confidence")
    private String documentConfidence;
    /**
     * A single object, not a list, and a missing "fields" key leaves it null.
     */
    @SerializedName("fields")
    private DocumentFields documentFields;
    @SerializedName("spans")
    private List<DocumentSpans> documentSpans;

    public String getDocType() {
        return docType;
    }

    public List<DocumentBoundingRegions> getDocumentBoundingRegions() {
        return documentBoundingRegions;
    }

    public String getDocumentConfidence() {
        return documentConfidence;
    }

    public DocumentFields getDocumentFields() {
        return documentFields;
    }

    public List<DocumentSpans> getDocumentSpans() {
        return documentSpans;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setDocumentBoundingRegions(List<DocumentBoundingRegions> documentBoundingRegions) {
        this.documentBoundingRegions = documentBoundingRegions;
    }

    public void setDocumentConfidence(String documentConfidence) {
        this.documentConfidence = documentConfidence;
    }

    public void setDocumentFields(DocumentFields documentFields) {
        this.documentFields = documentFields;
    }

    public void setDocumentSpans(List<DocumentSpans> documentSpans) {
        this.documentSpans = documentSpans;
    }
}
