/*
 * Models one parsed table: its bounding regions, its cells, its row and column counts, and its
 * spans, each mapped by Gson from the annotated key. The counts are kept as strings and are not
 * tied to the cells list in any way here, so a caller sizing a grid from them should parse the
 * counts and still bound-check each cell's indices.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tables {
    @SerializedName("boundingRegions")
    private List<TableBoundingRegions> tableBoundingRegionsResults;

    @SerializedName("cells")
    private List<TableCell> tableCellItem;

    /**
     * Kept as text; for a payload value of 3, getTableColumnCount returns "3", which
     * Integer.parseInt turns back into 3.
     */
    @SerializedName("columnCount")
    private String tableColumnCount;

    @SerializedName("rowCount")
    private String tableRowCount;

    @SerializedName("spans")
    private List<TableSpan> tableSpansItem;

    /**
     * Lists are returned as stored, and are null when their key is missing from the JSON.
     */
    public List<TableBoundingRegions> getTableBoundingRegionsResults() {
        return tableBoundingRegionsResults;
    }

    public List<TableCell> getTableCellItem() {
        return tableCellItem;
    }

    public String getTableColumnCount() {
        return tableColumnCount;
    }

    public String getTableRowCount() {
        return tableRowCount;
    }

    public List<TableSpan> getTableSpansItem() {
        return tableSpansItem;
    }

    public void setTableBoundingRegionsResults(List<TableBoundingRegions> tableBoundingRegionsResults) {
        this.tableBoundingRegionsResults = tableBoundingRegionsResults;
    }

    public void setTableCellItem(List<TableCell> tableCellItem) {
        this.tableCellItem = tableCellItem;
    }

    public void setTableColumnCount(String tableColumnCount) {
        this.tableColumnCount = tableColumnCount;
    }

    public void setTableRowCount(String tableRowCount) {
        this.tableRowCount = tableRowCount;
    }

    public void setTableSpansItem(List<TableSpan> tableSpansItem) {
        this.tableSpansItem = tableSpansItem;
    }
}
