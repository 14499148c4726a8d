/*
 * Maps one entity from JSON: its content, a category with an optional sub-category, a confidence,
 * and where it lies as bounding regions and spans. Gson fills each field from the key in
 * @SerializedName, and the nested lists become EntitiesBoundingRegions and EntitiesSpans objects.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Entities {
    @SerializedName("boundingRegions")
    private List<EntitiesBoundingRegions> entitiesBoundingRegions;
    @SerializedName("category")
    private String entitiesCategory;
    /**
     * Stored as text, so a JSON 0.6 reads as "0.6", which Double.parseDouble turns back into 0.6.
     */
    @SerializedName("confidence")
    private String entitiesConfidence;
    @SerializedName("content")
    private String entitiesContent;
    @SerializedName("spans")
    private List<EntitiesSpans> entitiesSpans;
    /**
     * When the key is absent from the JSON this field is null, so code that groups by sub-category
     * must handle a null key.
     */
    @SerializedName("subCategory")
    private String entitiesSubCategory;

    public List<EntitiesBoundingRegions> getEntitiesBoundingRegions() {
        return entitiesBoundingRegions;
    }

    public String getEntitiesCategory() {
        return entitiesCategory;
    }

    public String getEntitiesConfidence() {
        return entitiesConfidence;
    }

    public String getEntitiesContent() {
        return entitiesContent;
    }

    public List<EntitiesSpans> getEntitiesSpans() {
        return entitiesSpans;
    }

    public String getEntitiesSubCategory() {
        return entitiesSubCategory;
    }

    public void setEntitiesBoundingRegions(List<EntitiesBoundingRegions> entitiesBoundingRegions) {
        this.entitiesBoundingRegions = entitiesBoundingRegions;
    }

    public void setEntitiesCategory(String entitiesCategory) {
        this.entitiesCategory = entitiesCategory;
    }

    public void setEntitiesConfidence(String entitiesConfidence) {
        this.entitiesConfidence = entitiesConfidence;
    }

    public void setEntitiesContent(String entitiesContent) {
        this.entitiesContent = entitiesContent;
    }

    /**
     * Keeps the given list reference, so a later change to that list changes this entity's spans.
     */
    public void setEntitiesSpans(List<EntitiesSpans> entitiesSpans) {
        this.entitiesSpans = entitiesSpans;
    }

    public void setEntitiesSubCategory(String entitiesSubCategory) {
        this.entitiesSubCategory = entitiesSubCategory;
    }
}
