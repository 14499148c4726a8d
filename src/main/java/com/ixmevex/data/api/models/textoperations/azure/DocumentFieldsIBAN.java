/*
 * Holds the iban field that Gson fills from the analysis JSON: its text under "content" and its
 * regions under "boundingRegions", each read back through its getter.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model for the iban field of the analysed cheque.
 */
public class DocumentFieldsIBAN {
    @SerializedName("boundingRegions")
    private List<DocumentFieldsIBANBoundingRegion> documentFieldsIBANBoundingRegions;
    @SerializedName("content")
    private String documentFieldsIBANContent;

    /**
     * Returns null when the JSON has no boundingRegions key, since Gson leaves absent fields
     * unset.
     */
    public List<DocumentFieldsIBANBoundingRegion> getDocumentFieldsIBANBoundingRegions() {
        return documentFieldsIBANBoundingRegions;
    }

    public String getDocumentFieldsIBANContent() {
        return documentFieldsIBANContent;
    }
}
