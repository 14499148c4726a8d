package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One region of the date field; the box holds Floats in the order the JSON gives them.
 */
public class DocumentFieldsDateBoundingRegion {
    @SerializedName("boundingBox")
    private List<Float> documentFieldsDateBoundingRegionBoundingBox;

    public List<Float> getDocumentFieldsDateBoundingRegionBoundingBox() {
        return documentFieldsDateBoundingRegionBoundingBox;
    }
}
