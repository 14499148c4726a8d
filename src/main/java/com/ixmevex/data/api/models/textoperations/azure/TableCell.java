/*
 * Models one cell of a parsed table: its text, a kind string, its row and column indices and
 * spans, the regions it covers and the spans it points at. Tables collects these in its cells
 * list. Every numeric value is kept as a String, so any grid logic built on top must parse them,
 * and a key absent from the payload leaves its field null.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TableCell {
    @SerializedName("boundingRegions")
    private List<TableCellBoundingRegions> tableCellBoundingRegionsItem;

    /**
     * Nothing ties these indices to the counts in Tables; no check is made that they fall inside
     * columnCount or rowCount, so a caller placing the cell in a grid has to parse and bound-check
     * them.
     */
    @SerializedName("columnIndex")
    private String tableCellColumnIndex;

    @SerializedName("columnSpan")
    private String tableCellColumnSpan;

    @SerializedName("content")
    private String tableCellContent;

    /**
     * The kind is raw text with no fixed set of values enforced here.
     */
    @SerializedName("kind")
    private String tableCellKind;

    @SerializedName("rowIndex")
    private String tableCellRowIndex;

    @SerializedName("rowSpan")
    private String tableCellRowSpan;

    @SerializedName("spans")
    private List<TableCellSpan> tableCellSpanItem;

    /**
     * List getters return the stored reference itself, so modifying the returned list changes this
     * cell.
     */
    public List<TableCellBoundingRegions> getTableCellBoundingRegionsItem() {
        return tableCellBoundingRegionsItem;
    }

    public String getTableCellColumnIndex() {
        return tableCellColumnIndex;
    }

    public String getTableCellColumnSpan() {
        return tableCellColumnSpan;
    }

    public String getTableCellContent() {
        return tableCellContent;
    }

    public String getTableCellKind() {
        return tableCellKind;
    }

    public String getTableCellRowIndex() {
        return tableCellRowIndex;
    }

    public String getTableCellRowSpan() {
        return tableCellRowSpan;
    }

    public List<TableCellSpan> getTableCellSpanItem() {
        return tableCellSpanItem;
    }

    public void setTableCellBoundingRegionsItem(List<TableCellBoundingRegions> tableCellBoundingRegionsItem) {
        this.tableCellBoundingRegionsItem = tableCellBoundingRegionsItem;
    }

    public void setTableCellColumnIndex(String tableCellColumnIndex) {
        this.tableCellColumnIndex = tableCellColumnIndex;
    }

    public void setTableCellColumnSpan(String tableCellColumnSpan) {
        this.tableCellColumnSpan = tableCellColumnSpan;
    }

    public void setTableCellContent(String tableCellContent) {
        this.tableCellContent = tableCellContent;
    }

    public void setTableCellKind(String tableCellKind) {
        this.tableCellKind = tableCellKind;
    }

    public void setTableCellRowIndex(String tableCellRowIndex) {
        this.tableCellRowIndex = tableCellRowIndex;
    }

    public void setTableCellRowSpan(String tableCellRowSpan) {
        this.tableCellRowSpan = tableCellRowSpan;
    }

    public void setTableCellSpanItem(List<TableCellSpan> tableCellSpanItem) {
        this.tableCellSpanItem = tableCellSpanItem;
    }
}
