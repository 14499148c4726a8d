/*
 * Holds one line from a page: its content, a bounding box as floats, and its spans as LinesSpan
 * objects, all filled by Gson.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Lines {
    @SerializedName("boundingBox")
    private List<Float> linesBoundingBox;
    @SerializedName("content")
    private String linesContent;
    /**
     * The field name differs from the JSON key "spans", and only the annotation ties the two.
     * Renaming the field keeps parsing working, but changing the annotation breaks it.
     */
    @SerializedName("spans")
    private List<LinesSpan> linesSpanResults;

    public List<Float> getLinesBoundingBox() {
        return linesBoundingBox;
    }

    public String getLinesContent() {
        return linesContent;
    }

    public List<LinesSpan> getLinesSpanResults() {
        return linesSpanResults;
    }

    public void setLinesBoundingBox(List<Float> linesBoundingBox) {
        this.linesBoundingBox = linesBoundingBox;
    }

    public void setLinesContent(String linesContent) {
        this.linesContent = linesContent;
    }

    public void setLinesSpanResults(List<LinesSpan> linesSpanResults) {
        this.linesSpanResults = linesSpanResults;
    }
}
