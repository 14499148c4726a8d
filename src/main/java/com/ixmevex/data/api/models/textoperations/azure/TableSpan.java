/*
 * Stores a table-level span's offset and length as text, filled by Gson and listed in Tables under
 * the spans key; a missing key leaves the getter returning null.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class TableSpan {
    @SerializedName("length")
    private String tableSpanLength;

    @SerializedName("offset")
    private String tableSpanOffset;

    public String getTableSpanLength() {
        return tableSpanLength;
    }

    public String getTableSpanOffset() {
        return tableSpanOffset;
    }

    public void setTableSpanLength(String tableSpanLength) {
        this.tableSpanLength = tableSpanLength;
    }

    public void setTableSpanOffset(String tableSpanOffset) {
        this.tableSpanOffset = tableSpanOffset;
    }
}
