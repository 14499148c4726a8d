/*
 * Holds where the MICR field appears: a page number kept as text and a box read from "boundingBox"
 * as a list of floats.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentFieldsMICRBoundingRegion {
    /**
     * Gson reads each array number into a Float, so 1.25 stays 1.25, but values with more digits
     * than a float holds are rounded. The code sets no fixed list size.
     */
    @SerializedName("boundingBox")
    private List<Float> documentFieldsMICRBoundingRegionBoundingBox;
    @SerializedName("pageNumber")
    private String documentFieldsMICRBoundingRegionPageNumber;

    public List<Float> getDocumentFieldsMICRBoundingRegionBoundingBox() {
        return documentFieldsMICRBoundingRegionBoundingBox;
    }

    public String getDocumentFieldsMICRBoundingRegionPageNumber() {
        return documentFieldsMICRBoundingRegionPageNumber;
    }

    public void setDocumentFieldsMICRBoundingRegionBoundingBox(List<Float> documentFieldsMICRBoundingRegionBoundingBox) {
        this.documentFieldsMICRBoundingRegionBoundingBox = documentFieldsMICRBoundingRegionBoundingBox;
    }

    public void setDocumentFieldsMICRBoundingRegionPageNumber(String documentFieldsMICRBoundingRegionPageNumber) {
        this.documentFieldsMICRBoundingRegionPageNumber = documentFieldsMICRBoundingRegionPageNumber;
    }
}
