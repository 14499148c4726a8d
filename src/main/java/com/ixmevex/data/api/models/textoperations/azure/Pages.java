/*
 * Maps one page of the result from JSON: its number, angle, width, height and unit, plus lists of
 * lines, words, spans and selection marks. Gson builds the nested Lines, PagesWords, PagesSpan and
 * SelectionMarks objects from the element types of the list fields. The class holds no logic:
 * getters return the stored references and setters replace them.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pages {
    @SerializedName("lines")
    private List<Lines> linesResults;
    /**
     * Angle, height and width are kept as text, so a JSON width of 8.5 reads as "8.5" and a caller
     * must parse it and pair it with pageUnit.
     */
    @SerializedName("angle")
    private String pageAngle;
    @SerializedName("height")
    private String pageHeight;
    @SerializedName("pageNumber")
    private String pageNumber;
    @SerializedName("spans")
    private List<PagesSpan> pageSpanResults;
    /**
     * Stored exactly as read, and the class does not convert between units.
     */
    @SerializedName("unit")
    private String pageUnit;
    @SerializedName("width")
    private String pageWidth;
    @SerializedName("words")
    private List<PagesWords> pageWordsResults;
    /**
     * Null, not empty, when the page JSON has no "selectionMarks" key.
     */
    @SerializedName("selectionMarks")
    private List<SelectionMarks> selectionMarksResults;

    public List<Lines> getLinesResults() {
        return linesResults;
    }

    public String getPageAngle() {
        return pageAngle;
    }

    public String getPageHeight() {
        return pageHeight;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public List<PagesSpan> getPageSpanResults() {
        return pageSpanResults;
    }

    public String getPageUnit() {
        return pageUnit;
    }

    public String getPageWidth() {
        return pageWidth;
    }

    public List<PagesWords> getPageWordsResults() {
        return pageWordsResults;
    }

    public List<SelectionMarks> getSelectionMarksResults() {
        return selectionMarksResults;
    }

    public void setLinesResults(List<Lines> linesResults) {
        this.linesResults = linesResults;
    }

    public void setPageAngle(String pageAngle) {
        this.pageAngle = pageAngle;
    }

    public void setPageHeight(String pageHeight) {
        this.pageHeight = pageHeight;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSpanResults(List<PagesSpan> pageSpanResults) {
        this.pageSpanResults = pageSpanResults;
    }

    public void setPageUnit(String pageUnit) {
        this.pageUnit = pageUnit;
    }

    public void setPageWidth(String pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setPageWordsResults(List<PagesWords> pageWordsResults) {
        this.pageWordsResults = pageWordsResults;
    }

    public void setSelectionMarksResults(List<SelectionMarks> selectionMarksResults) {
        this.selectionMarksResults = selectionMarksResults;
    }
}
