/*
 * Gson maps the field's boundingRegions array onto a list of DocumentFieldsAmountBoundingRegion
 * and its content text onto a String. Either getter returns null when its key is missing.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model for the amount field of the analysed cheque.
 */
public class DocumentFieldsAmount {
    @SerializedName("boundingRegions")
    private List<DocumentFieldsAmountBoundingRegion> documentFieldsAmountBoundingRegions;
    @SerializedName("content")
    private String documentFieldsAmountContent;

    public List<DocumentFieldsAmountBoundingRegion> getDocumentFieldsAmountBoundingRegions() {
        return documentFieldsAmountBoundingRegions;
    }

    public String getDocumentFieldsAmountContent() {
        return documentFieldsAmountContent;
    }
}
