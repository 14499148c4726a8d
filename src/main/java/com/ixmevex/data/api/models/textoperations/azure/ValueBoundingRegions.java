/*
 * Holds one region for a Value: float coordinates plus a page number as a string, mapped from the
 * boundingBox and pageNumber keys.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValueBoundingRegions {
    @SerializedName("boundingBox")
    private List<Float> valueBoundingBox;

    @SerializedName("pageNumber")
    private String valueBoundingRegionsPageNumber;

    /**
     * Returns the list Gson built without copying, so callers that modify it change this object;
     * its size is never checked.
     */
    public List<Float> getValueBoundingBox() {
        return valueBoundingBox;
    }

    public String getValueBoundingRegionsPageNumber() {
        return valueBoundingRegionsPageNumber;
    }

    public void setValueBoundingBox(List<Float> valueBoundingBox) {
        this.valueBoundingBox = valueBoundingBox;
    }

    public void setValueBoundingRegionsPageNumber(String valueBoundingRegionsPageNumber) {
        this.valueBoundingRegionsPageNumber = valueBoundingRegionsPageNumber;
    }
}
