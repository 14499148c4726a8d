/*
 * Models one word entry parsed by Gson: its text, a confidence kept as a string, a list of float
 * coordinates and a nested WordsSpan object. Gson fills the fields by reflection using the JSON
 * keys named in the annotations, so renaming a Java field is harmless but changing a key string
 * breaks parsing.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagesWords {
    @SerializedName("confidence")
    private String pageWordsConfidence;

    /**
     * The list is kept as Gson builds it; no check is made on how many values it holds, and it is
     * null when the key is absent.
     */
    @SerializedName("boundingBox")
    private List<Float> wordBoundingBox;

    @SerializedName("content")
    private String wordContent;

    @SerializedName("span")
    private WordsSpan wordSpanItems;

    public String getPageWordsConfidence() {
        return pageWordsConfidence;
    }

    public List<Float> getWordBoundingBox() {
        return wordBoundingBox;
    }

    public String getWordContent() {
        return wordContent;
    }

    public WordsSpan getWordSpanItems() {
        return wordSpanItems;
    }

    public void setPageWordsConfidence(String pageWordsConfidence) {
        this.pageWordsConfidence = pageWordsConfidence;
    }

    public void setWordBoundingBox(List<Float> wordBoundingBox) {
        this.wordBoundingBox = wordBoundingBox;
    }

    public void setWordContent(String wordContent) {
        this.wordContent = wordContent;
    }

    public void setWordSpanItems(WordsSpan wordSpanItems) {
        this.wordSpanItems = wordSpanItems;
    }
}
