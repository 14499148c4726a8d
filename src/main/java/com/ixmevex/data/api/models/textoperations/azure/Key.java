/*
 * Maps the key side of a key-value pair: its text, plus the bounding regions and spans that locate
 * it. Gson fills the fields from the JSON keys named in @SerializedName.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Key {
    @SerializedName("boundingRegions")
    private List<KeyBoundingRegions> keyBoundingRegions;
    /**
     * Null when the JSON has no "content" key, so calling string methods on the getter result
     * needs a check first.
     */
    @SerializedName("content")
    private String keyContent;
    @SerializedName("spans")
    private List<KeySpans> keySpans;

    public List<KeyBoundingRegions> getKeyBoundingRegions() {
        return keyBoundingRegions;
    }

    public String getKeyContent() {
        return keyContent;
    }

    public List<KeySpans> getKeySpans() {
        return keySpans;
    }

    public void setKeyBoundingRegions(List<KeyBoundingRegions> keyBoundingRegions) {
        this.keyBoundingRegions = keyBoundingRegions;
    }

    public void setKeyContent(String keyContent) {
        this.keyContent = keyContent;
    }

    public void setKeySpans(List<KeySpans> keySpans) {
        this.keySpans = keySpans;
    }
}
