/*
 * Gson maps the date field's boundingRegions array onto DocumentFieldsDateBoundingRegion items and
 * its content onto a String. The content is the raw text of the date with no parsing, and absent
 * keys give null.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model for the date field of the analysed cheque.
 */
public class DocumentFieldsDate {
    @SerializedName("boundingRegions")
    private List<DocumentFieldsDateBoundingRegion> documentFieldsDateBoundingRegions;
    @SerializedName("content")
    private String documentFieldsDateContent;

    public List<DocumentFieldsDateBoundingRegion> getDocumentFieldsDateBoundingRegions() {
        return documentFieldsDateBoundingRegions;
    }

    public String getDocumentFieldsDateContent() {
        return documentFieldsDateContent;
    }
}
