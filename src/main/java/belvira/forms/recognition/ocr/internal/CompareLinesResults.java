/*
 * Holds the result of matching words between a master line and a filled line: the matched word
 * pairs, the size of each line, and the match ratios and total that update derives from them.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.ocr.OcrWord;

public class CompareLinesResults {

    public int _compareValue;
    public float _filledMatch;
    public float _masterMatch;
    /**
     * update reads only element 0 of each array, so every entry needs at least one word with a
     * non-null value.
     */
    public List<OcrWord[]> _matchedWords = new ArrayList<OcrWord[]>();
    public int _masterSize = 0;
    public int _filledSize = 0;

    public int getCompareValue() {
        return _compareValue;
    }

    public float getFilledMatch() {
        return _filledMatch;
    }

    public int getFilledSize() {
        return _filledSize;
    }

    public float getMasterMatch() {
        return _masterMatch;
    }

    public int getMasterSize() {
        return _masterSize;
    }

    public List<OcrWord[]> getMatchedWords() {
        return _matchedWords;
    }

    public void setCompareValue(int value) {
        _compareValue = value;
    }

    public void setFilledMatch(float value) {
        _filledMatch = value;
    }

    public void setFilledSize(int value) {
        _filledSize = value;
    }

    public void setMasterMatch(float value) {
        _masterMatch = value;
    }

    public void setMasterSize(int value) {
        _masterSize = value;
    }

    /**
     * Sums the value lengths of the first word in each matched entry, then divides that sum by
     * each size. For example, first words "AB" and "CDE" give 5, and a masterSize of 10 then gives
     * masterMatch 0.5.
     */
    public void update() {
        int compareValue = 0;
        for (OcrWord[] words : getMatchedWords()) {
            compareValue += words[0].getValue().length();
        }

        _compareValue = compareValue;
        int masterSize = _masterSize;
        // A zero size skips the division, so that ratio keeps whatever value it held before.
        if (masterSize != 0) {
            _masterMatch = ((float) compareValue / (float) masterSize);
        }

        int filledSize = _filledSize;
        if (filledSize != 0) {
            _filledMatch = ((float) compareValue / (float) filledSize);
        }
    }
}
