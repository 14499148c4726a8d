/*
 * One offset and length pair from an entity's "spans" array, stored as the text of the JSON
 * numbers.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class EntitiesSpans {
    /**
     * Gson accepts a JSON number here and converts it, so 7 is stored as "7".
     */
    @SerializedName("length")
    private String entitiesSpanLength;
    @SerializedName("offset")
    private String entitiesSpanOffset;

    public String getEntitiesSpanLength() {
        return entitiesSpanLength;
    }

    public String getEntitiesSpanOffset() {
        return entitiesSpanOffset;
    }

    public void setEntitiesSpanLength(String entitiesSpanLength) {
        this.entitiesSpanLength = entitiesSpanLength;
    }

    public void setEntitiesSpanOffset(String entitiesSpanOffset) {
        this.entitiesSpanOffset = entitiesSpanOffset;
    }
}
