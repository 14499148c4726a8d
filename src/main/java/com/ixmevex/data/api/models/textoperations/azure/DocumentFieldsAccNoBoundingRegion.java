/*
 * Records where an account number was found: a Float list for the box and a page number, read by
 * Gson from boundingBox and pageNumber and replaceable through the setters. It has the same shape
 * as DocumentBoundingRegions but is a separate type, so one cannot be passed where the other is
 * expected.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentFieldsAccNoBoundingRegion {

    /**
     * A missing boundingBox key leaves this list null.
     */
    @SerializedName("boundingBox")
    private List<Float> documentFieldsAccNoBoundingRegionBoundingBox;

    /**
     * Held as a String, so a JSON page number such as 2 arrives as "2" and must be parsed before
     * arithmetic.
     */
    @SerializedName("pageNumber")
    private String documentFieldsAccNoBoundingRegionPageNumber;

    public List<Float> getDocumentFieldsAccNoBoundingRegionBoundingBox() {
        return documentFieldsAccNoBoundingRegionBoundingBox;
    }

    public String getDocumentFieldsAccNoBoundingRegionPageNumber() {
        return documentFieldsAccNoBoundingRegionPageNumber;
    }

    public void setDocumentFieldsAccNoBoundingRegionBoundingBox(List<Float> documentFieldsAccNoBoundingRegionBoundingBox) {
        this.documentFieldsAccNoBoundingRegionBoundingBox = documentFieldsAccNoBoundingRegionBoundingBox;
    }

    public void setDocumentFieldsAccNoBoundingRegionPageNumber(String documentFieldsAccNoBoundingRegionPageNumber) {
        this.documentFieldsAccNoBoundingRegionPageNumber = documentFieldsAccNoBoundingRegionPageNumber;
    }
}
