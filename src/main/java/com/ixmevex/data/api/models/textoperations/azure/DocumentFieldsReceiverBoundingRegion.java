/*
 * Places the receiver field on a page: the "pageNumber" value as text and the "boundingBox" array
 * as floats, both set by Gson from the matching keys.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentFieldsReceiverBoundingRegion {
    @SerializedName("boundingBox")
    private List<Float> documentFieldsReceiverBoundingRegionBoundingBox;
    /**
     * The page number is a String, so a JSON 1 becomes "1" and must be parsed for arithmetic or
     * sorting, since string order puts "10" before "2".
     */
    @SerializedName("pageNumber")
    private String documentFieldsReceiverBoundingRegionPageNumber;

    public List<Float> getDocumentFieldsReceiverBoundingRegionBoundingBox() {
        return documentFieldsReceiverBoundingRegionBoundingBox;
    }

    public String getDocumentFieldsReceiverBoundingRegionPageNumber() {
        return documentFieldsReceiverBoundingRegionPageNumber;
    }

    public void setDocumentFieldsReceiverBoundingRegionBoundingBox(List<Float> documentFieldsReceiverBoundingRegionBoundingBox) {
        this.documentFieldsReceiverBoundingRegionBoundingBox = documentFieldsReceiverBoundingRegionBoundingBox;
    }

    public void setDocumentFieldsReceiverBoundingRegionPageNumber(String documentFieldsReceiverBoundingRegionPageNumber) {
        this.documentFieldsReceiverBoundingRegionPageNumber = documentFieldsReceiverBoundingRegionPageNumber;
    }
}
