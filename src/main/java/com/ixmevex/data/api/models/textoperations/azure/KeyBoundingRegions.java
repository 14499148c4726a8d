/*
 * Places the key on a page: a page number stored as text and a box as a list of floats.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeyBoundingRegions {
    @SerializedName("boundingBox")
    private List<Float> KeyBoundingRegionBoundingBox;
    @SerializedName("pageNumber")
    private String KeyBoundingRegionPageNumber;

    public List<Float> getKeyBoundingRegionBoundingBox() {
        return KeyBoundingRegionBoundingBox;
    }

    public String getKeyBoundingRegionPageNumber() {
        return KeyBoundingRegionPageNumber;
    }

    /**
     * Assigns without this, because the field name starts upper-case and the parameter lower-case,
     * so the two names do not clash.
     */
    public void setKeyBoundingRegionBoundingBox(List<Float> keyBoundingRegionBoundingBox) {
        KeyBoundingRegionBoundingBox = keyBoundingRegionBoundingBox;
    }

    public void setKeyBoundingRegionPageNumber(String keyBoundingRegionPageNumber) {
        KeyBoundingRegionPageNumber = keyBoundingRegionPageNumber;
    }
}
