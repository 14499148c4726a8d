/*
 * Places an entity on a page: the page number as text and the box as a list of floats.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntitiesBoundingRegions {
    /**
     * Filled from the JSON key "pageNumber" and read through getKeyBoundingRegionPageNumber,
     * because Gson matches the annotated key, not the field name.
     */
    @SerializedName("pageNumber")
    private String KeyBoundingRegionPageNumber;
    @SerializedName("boundingBox")
    private List<Float> entitiesBoundingRegionBoundingBox;

    public List<Float> getEntitiesBoundingRegionBoundingBox() {
        return entitiesBoundingRegionBoundingBox;
    }

    public String getKeyBoundingRegionPageNumber() {
        return KeyBoundingRegionPageNumber;
    }

    public void setEntitiesBoundingRegionBoundingBox(List<Float> entitiesBoundingRegionBoundingBox) {
        this.entitiesBoundingRegionBoundingBox = entitiesBoundingRegionBoundingBox;
    }

    /**
     * Assigns without this, because the upper-case field name differs from the lower-case
     * parameter.
     */
    public void setKeyBoundingRegionPageNumber(String keyBoundingRegionPageNumber) {
        KeyBoundingRegionPageNumber = keyBoundingRegionPageNumber;
    }
}
