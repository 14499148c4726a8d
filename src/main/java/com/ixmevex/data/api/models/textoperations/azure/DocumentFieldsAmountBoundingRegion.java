package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One region of the amount field; the box holds Floats in the order the JSON gives them.
 */
public class DocumentFieldsAmountBoundingRegion {
    @SerializedName("boundingBox")
    private List<Float> documentFieldsAmountBoundingRegionBoundingBox;

    public List<Float> getDocumentFieldsAmountBoundingRegionBoundingBox() {
        return documentFieldsAmountBoundingRegionBoundingBox;
    }
}
