package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One region of the issuer field; the box holds Floats in the order the JSON gives them.
 */
public class DocumentFieldsIssuerBoundingRegion {
    @SerializedName("boundingBox")
    private List<Float> documentFieldsIssueBoundingRegionBoundingBox;

    public List<Float> getDocumentFieldsIssueBoundingRegionBoundingBox() {
        return documentFieldsIssueBoundingRegionBoundingBox;
    }
}
