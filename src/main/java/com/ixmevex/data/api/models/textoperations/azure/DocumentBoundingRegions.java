/*
 * Describes one region where a document appears: a bounding box as a Float list and a page number.
 * Gson parses both, and the setters can change them afterwards.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentBoundingRegions {

    /**
     * A missing boundingBox key leaves this list null.
     */
    @SerializedName("boundingBox")
    private List<Float> documentBoundingRegionBoundingBox;

    /**
     * The page number is held as a String. Gson turns a JSON number such as 1 into "1", so callers
     * compare it as text or parse it before doing arithmetic.
     */
    @SerializedName("pageNumber")
    private String documentBoundingRegionPageNumber;

    public List<Float> getDocumentBoundingRegionBoundingBox() {
        return documentBoundingRegionBoundingBox;
    }

    public String getDocumentBoundingRegionPageNumber() {
        return documentBoundingRegionPageNumber;
    }

    public void setDocumentBoundingRegionBoundingBox(List<Float> documentBoundingRegionBoundingBox) {
        this.documentBoundingRegionBoundingBox = documentBoundingRegionBoundingBox;
    }

    public void setDocumentBoundingRegionPageNumber(String documentBoundingRegionPageNumber) {
        this.documentBoundingRegionPageNumber = documentBoundingRegionPageNumber;
    }
}
