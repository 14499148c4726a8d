/*
 * Holds the issuer field that Gson fills from the analysis JSON: its text under "content" and its
 * regions under "boundingRegions", each read back through its getter.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model for the issuer field of the analysed cheque.
 */
public class DocumentFieldsIssuer {
    @SerializedName("boundingRegions")
    private List<DocumentFieldsIssuerBoundingRegion> documentFieldsIssuerBoundingRegions;
    @SerializedName("content")
    private String documentFieldsIssuerContent;

    /**
     * Returns null when the JSON has no boundingRegions key, since Gson leaves absent fields
     * unset.
     */
    public List<DocumentFieldsIssuerBoundingRegion> getDocumentFieldsIssuerBoundingRegions() {
        return documentFieldsIssuerBoundingRegions;
    }

    public String getDocumentFieldsIssuerContent() {
        return documentFieldsIssuerContent;
    }
}
