/*
 * Maps the receiver field object from JSON, with the same shape as the MICR field: content, a
 * valueString, a type, a confidence, bounding regions and spans. Gson fills the fields directly by
 * reflection using the @SerializedName keys. The setters serve only code that builds or edits an
 * instance by hand.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentFieldsReceiver {
    /**
     * Elements are built as DocumentFieldsReceiverBoundingRegion because Gson reads the list's
     * generic element type from this field declaration.
     */
    @SerializedName("boundingRegions")
    private List<DocumentFieldsReceiverBoundingRegion> documentFieldsReceiverBoundingRegions;
    /**
     * Kept as a String, so a JSON number like 0.87 comes back as "0.87".
     */
    @SerializedName("confidence")
    private String documentFieldsReceiverConfidence;
    @SerializedName("content")
    private String documentFieldsReceiverContent;
    @SerializedName("spans")
    private List<DocumentFieldsReceiverSpans> documentFieldsReceiverSpans;
    @SerializedName("type")
    private String documentFieldsReceiverType;
    /**
     * Read from "valueString", a different key from "content". Either may be absent from the JSON,
     * which leaves that field null.
     */
    @SerializedName("valueString")
    private String documentFieldsReceiverValueString;

    public List<DocumentFieldsReceiverBoundingRegion> getDocumentFieldsReceiverBoundingRegions() {
        return documentFieldsReceiverBoundingRegions;
    }

    public String getDocumentFieldsReceiverConfidence() {
        return documentFieldsReceiverConfidence;
    }

    public String getDocumentFieldsReceiverContent() {
        return documentFieldsReceiverContent;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<DocumentFieldsReceiverSpans> getDocumentFieldsReceiverSpans() {
        return documentFieldsReceiverSpans;
    }

    public String getDocumentFieldsReceiverType() {
        return documentFieldsReceiverType;
    }

    public String getDocumentFieldsReceiverValueString() {
        return documentFieldsReceiverValueString;
    }

    public void setDocumentFieldsReceiverBoundingRegions(List<DocumentFieldsReceiverBoundingRegion> documentFieldsReceiverBoundingRegions) {
        this.documentFieldsReceiverBoundingRegions = documentFieldsReceiverBoundingRegions;
    }

    public void setDocumentFieldsReceiverConfidence(String documentFieldsReceiverConfidence) {
        this.documentFieldsReceiverConfidence = documentFieldsReceiverConfidence;
    }

    public void setDocumentFieldsReceiverContent(String documentFieldsReceiverContent) {
        this.documentFieldsReceiverContent = documentFieldsReceiverContent;
    }

    public void setDocumentFieldsReceiverSpans(List<DocumentFieldsReceiverSpans> documentFieldsReceiverSpans) {
        this.documentFieldsReceiverSpans = documentFieldsReceiverSpans;
    }

    public void setDocumentFieldsReceiverType(String documentFieldsReceiverType) {
        this.documentFieldsReceiverType = documentFieldsReceiverType;
    }

    public void setDocumentFieldsReceiverValueString(String documentFieldsReceiverValueString) {
        this.documentFieldsReceiverValueString = documentFieldsReceiverValueString;
    }
}
