/*
 * Models one selection-mark entry from parsed JSON, grouping float coordinates, a confidence, a
 * nested SelectionMarksSpan and a state string. Gson populates the private fields directly, so the
 * setters are only needed when building or altering an instance by hand.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectionMarks {
    @SerializedName("boundingBox")
    private List<Float> selectionMarksBoundingBox;

    @SerializedName("confidence")
    private String selectionMarksConfidence;

    @SerializedName("span")
    private SelectionMarksSpan selectionMarksSpanItems;

    /**
     * The state is kept as raw text and never checked against a fixed set of values here, so any
     * string from the payload is accepted.
     */
    @SerializedName("state")
    private String selectionState;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object.
     */
    public List<Float> getSelectionMarksBoundingBox() {
        return selectionMarksBoundingBox;
    }

    public String getSelectionMarksConfidence() {
        return selectionMarksConfidence;
    }

    public SelectionMarksSpan getSelectionMarksSpanItems() {
        return selectionMarksSpanItems;
    }

    public String getSelectionState() {
        return selectionState;
    }

    public void setSelectionMarksBoundingBox(List<Float> selectionMarksBoundingBox) {
        this.selectionMarksBoundingBox = selectionMarksBoundingBox;
    }

    public void setSelectionMarksConfidence(String selectionMarksConfidence) {
        this.selectionMarksConfidence = selectionMarksConfidence;
    }

    public void setSelectionMarksSpanItems(SelectionMarksSpan selectionMarksSpanItems) {
        this.selectionMarksSpanItems = selectionMarksSpanItems;
    }

    public void setSelectionState(String selectionState) {
        this.selectionState = selectionState;
    }
}
