/*
 * Groups a content string with the bounding regions and spans it came from, using
 * ValueBoundingRegions and ValueSpans as list element types that Gson builds from the nested JSON
 * arrays.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Value {
    /**
     * Null when the payload lacks a boundingRegions array, while an empty JSON array gives an
     * empty list instead, so callers must handle both.
     */
    @SerializedName("boundingRegions")
    private List<ValueBoundingRegions> valueBoundingRegions;

    @SerializedName("content")
    private String valueContent;

    @SerializedName("spans")
    private List<ValueSpans> valueSpans;

    public List<ValueBoundingRegions> getValueBoundingRegions() {
        return valueBoundingRegions;
    }

    public String getValueContent() {
        return valueContent;
    }

    public List<ValueSpans> getValueSpans() {
        return valueSpans;
    }

    public void setValueBoundingRegions(List<ValueBoundingRegions> valueBoundingRegions) {
        this.valueBoundingRegions = valueBoundingRegions;
    }

    public void setValueContent(String valueContent) {
        this.valueContent = valueContent;
    }

    public void setValueSpans(List<ValueSpans> valueSpans) {
        this.valueSpans = valueSpans;
    }
}
