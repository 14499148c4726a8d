/*
 * Holds one region of a table cell: a list of float coordinates and a page number as text, read by
 * Gson from the boundingBox and pageNumber keys and listed under TableCell's boundingRegions.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TableCellBoundingRegions {
    @SerializedName("boundingBox")
    private List<Float> cellBoundingBox;

    @SerializedName("pageNumber")
    private String tableCellBoundingRegionsPageNumber;

    /**
     * The list is returned as stored, without a copy or size check.
     */
    public List<Float> getCellBoundingBox() {
        return cellBoundingBox;
    }

    public String getTableCellBoundingRegionsPageNumber() {
        return tableCellBoundingRegionsPageNumber;
    }

    public void setCellBoundingBox(List<Float> cellBoundingBox) {
        this.cellBoundingBox = cellBoundingBox;
    }

    public void setTableCellBoundingRegionsPageNumber(String tableCellBoundingRegionsPageNumber) {
        this.tableCellBoundingRegionsPageNumber = tableCellBoundingRegionsPageNumber;
    }
}
