/*
 * Carries a cell span's offset and length as strings taken directly from the JSON; TableCell keeps
 * a list of these under its spans key, and callers parse them before use.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class TableCellSpan {
    @SerializedName("length")
    private String tableCellSpanLength;

    @SerializedName("offset")
    private String tableCellSpanOffset;

    public String getTableCellSpanLength() {
        return tableCellSpanLength;
    }

    public String getTableCellSpanOffset() {
        return tableCellSpanOffset;
    }

    /**
     * No parsing or range check happens on set.
     */
    public void setTableCellSpanLength(String tableCellSpanLength) {
        this.tableCellSpanLength = tableCellSpanLength;
    }

    public void setTableCellSpanOffset(String tableCellSpanOffset) {
        this.tableCellSpanOffset = tableCellSpanOffset;
    }
}
