/*
 * Pairs a page number, kept as a string, with a list of float coordinates for a table region;
 * Tables holds a list of these under its boundingRegions key.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TableBoundingRegions {
    @SerializedName("boundingBox")
    private List<Float> tableBoundingRegionsBoundingBox;

    /**
     * Kept as text, so comparing it with an int page needs parsing first; for example
     * Integer.parseInt("2") gives 2.
     */
    @SerializedName("pageNumber")
    private String tableBoundingRegionsPageNumber;

    public List<Float> getTableBoundingRegionsBoundingBox() {
        return tableBoundingRegionsBoundingBox;
    }

    public String getTableBoundingRegionsPageNumber() {
        return tableBoundingRegionsPageNumber;
    }

    public void setTableBoundingRegionsBoundingBox(List<Float> tableBoundingRegionsBoundingBox) {
        this.tableBoundingRegionsBoundingBox = tableBoundingRegionsBoundingBox;
    }

    public void setTableBoundingRegionsPageNumber(String tableBoundingRegionsPageNumber) {
        this.tableBoundingRegionsPageNumber = tableBoundingRegionsPageNumber;
    }
}
