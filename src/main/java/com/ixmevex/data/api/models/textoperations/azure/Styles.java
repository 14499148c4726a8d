/*
 * Models one style entry: a handwriting flag, a confidence string and a list of StylesSpan
 * objects, all filled by Gson from the keys in the annotations.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Styles {
    /**
     * A primitive boolean defaults to false, so a payload without this key reads the same as one
     * with an explicit false.
     */
    @SerializedName("isHandwritten")
    private boolean isHandwritten;

    @SerializedName("confidence")
    private String stylesConfidence;

    @SerializedName("spans")
    private List<StylesSpan> stylesSpan;

    public String getStylesConfidence() {
        return stylesConfidence;
    }

    public List<StylesSpan> getStylesSpan() {
        return stylesSpan;
    }

    /**
     * Named isHandwritten with setter setHandwritten, following the bean convention for a boolean
     * property.
     */
    public boolean isHandwritten() {
        return isHandwritten;
    }

    public void setHandwritten(boolean handwritten) {
        isHandwritten = handwritten;
    }

    public void setStylesConfidence(String stylesConfidence) {
        this.stylesConfidence = stylesConfidence;
    }

    public void setStylesSpan(List<StylesSpan> stylesSpan) {
        this.stylesSpan = stylesSpan;
    }
}
