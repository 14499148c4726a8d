/*
 * Carries the offset and length of a selection-mark span as strings; Gson stores a JSON number
 * such as 7 in a String field as the text "7", so callers must parse it before doing arithmetic.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class SelectionMarksSpan {
    @SerializedName("length")
    private String selectionMarksSpanLength;

    @SerializedName("offset")
    private String selectionMarksSpanOffset;

    public String getSelectionMarksSpanLength() {
        return selectionMarksSpanLength;
    }

    public String getSelectionMarksSpanOffset() {
        return selectionMarksSpanOffset;
    }

    /**
     * Setters assign without parsing, so a non-numeric value is kept as given.
     */
    public void setSelectionMarksSpanLength(String selectionMarksSpanLength) {
        this.selectionMarksSpanLength = selectionMarksSpanLength;
    }

    public void setSelectionMarksSpanOffset(String selectionMarksSpanOffset) {
        this.selectionMarksSpanOffset = selectionMarksSpanOffset;
    }
}
