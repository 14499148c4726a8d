package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One region of the iban field; the box holds Floats in the order the JSON gives them.
 */
public class DocumentFieldsIBANBoundingRegion {
    @SerializedName("boundingBox")
    private List<Float> documentFieldsIBANBoundingRegionBoundingBox;

    public List<Float> getDocumentFieldsIBANBoundingRegionBoundingBox() {
        return documentFieldsIBANBoundingRegionBoundingBox;
    }
}
