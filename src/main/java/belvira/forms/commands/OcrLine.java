/*
 * Groups OCR words into text lines by how much they overlap vertically. transformWordsToLines
 * walks the words in the order given and asks the current line, through isAccepted, whether each
 * word's bounds fit it. When a word doesn't fit, it closes that line and starts a new one. Each
 * line keeps its words sorted by X, a tag list aligned with them by index, and an area that is the
 * union of their bounds; addWord and clear update all three together.
 */
package belvira.forms.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvira.LeadRect;
import belvira.ocr.OcrWord;
import belvira.ocr.internal.LeadOcrWordCollection;

public class OcrLine {

    public OcrLine() {
        lineIndex = -1;
    }

    public OcrLine(int index) {
        lineIndex = index;
    }

    /**
     * Position of this line in the OcrLines it was built into, or -1 when made with the
     * no-argument constructor.
     */
    private int lineIndex;
    private LeadRect area = LeadRect.getEmpty();

    private List<OcrWord> words = new LeadOcrWordCollection();
    private List<String> wordTags = new ArrayList<String>();
    private String tag;

    /**
     * Applies findRatio's overlap measure to the union of at most the first four words, since the
     * loop stops at i == 4; a line with fewer than three words reports 1.
     */
    private double computeWordsRatio(LeadRect bounds) {
        if (words.size() < 3)
            return 1;

        LeadRect rect = new LeadRect(0, 0, 0, 0);
        for (int i = 0; i < words.size() && i != 4; i++) {
            OcrWord word = words.get(i);
            rect = LeadRect.union(word.getBounds(), rect);
        }

        if (rect.getHeight() > 0) {
            double top = Math.max(bounds.getTop(), rect.getTop());
            double bottom = Math.min(bounds.getBottom(), rect.getBottom());

            if (top >= bottom)
                return 0;
            double height_int = bottom - top;
            return Math.max(height_int / bounds.getHeight(), height_int / rect.getHeight());
        }

        return 0;
    }

    private void updateArea() {
        area = LeadRect.getEmpty();
        for (OcrWord word : words) {
            // The first word's bounds are taken as they are, so the empty starting rectangle is
            // never unioned in; a line with no words keeps an empty area.
            if (area.isEmpty())
                area = word.getBounds();
            else
                area = LeadRect.union(area, word.getBounds());
        }
    }

    public static OcrLines transformWordsToLines(List<OcrWord> words) {
        // Null or empty input gives null, not an empty OcrLines.
        if (words == null || words.size() == 0)
            return null;

        OcrLine ocrLine = null;
        OcrLines ocrLines = new OcrLines();

        for (int i = 0; i < words.size(); i++) {
            if (ocrLine == null)
                ocrLine = new OcrLine(ocrLines.size());

            OcrWord word = words.get(i);
            if (ocrLine.isAccepted(word.getBounds())) {
                ocrLine.addWord(word);
            } else if (i < words.size() - 1 && ocrLine.isAccepted(words.get(i + 1).getBounds())) {
                ocrLine.addWord(word);
            } else {
                ocrLines.add(ocrLine);
                ocrLine = new OcrLine(ocrLines.size());
                ocrLine.addWord(word);
            }
        }
        // The last line is only added here, because inside the loop a line is pushed only when a
        // later word rejects it.
        ocrLines.add(ocrLine);

        return ocrLines;
    }

    public void addWord(OcrWord word) {
        words.add(word);

        Collections.sort(words, ListWordsHelper.compareWordBoundX);
        // After the sort, lastIndexOf finds the word's new slot, and the empty tag is inserted
        // there so later tags shift along with their words.
        wordTags.add(words.lastIndexOf(word), "");
        updateArea();
    }

    public void clear() {
        words.clear();
        wordTags.clear();

        updateArea();
    }

    public void clearWordsTags() {
        for (int i = 0; i < wordTags.size(); i++) {
            wordTags.set(i, "");
        }
    }

    public boolean contains(OcrWord word) {
        return words.contains(word);
    }

    public String convertToString() {
        String result = "";

        for (int i = 0; i < words.size(); i++) {
            result += words.get(i).getValue();

            if (i != words.size() - 1)
                result += " ";
        }
        return result;
    }

    /**
     * Divides the overlap of the two vertical spans by the shorter of the two heights, which is
     * what the max of both ratios gives. Example: area 100–120 and bounds 110–140 overlap by 10,
     * giving 10/30 and 10/20, so the result is 0.5. A line with no height, or spans that don't
     * meet, gives 0.
     */
    public double findRatio(LeadRect bounds) {
        if (area.getHeight() > 0) {
            double top = Math.max(bounds.getTop(), area.getTop());
            double bottom = Math.min(bounds.getBottom(), area.getBottom());
            if (top >= bottom)
                return 0;

            double height = bottom - top;
            return Math.max(height / bounds.getHeight(), height / area.getHeight());
        }
        return 0;
    }

    public LeadRect getArea() {
        return area.clone();
    }

    public int getCharCount() {
        int result = 0;

        for (OcrWord word : words) {
            result += word.getValue().length();
        }

        return result;
    }

    public int getLineIndex() {
        return this.lineIndex;
    }

    public String getTag() {
        return tag;
    }

    public OcrWord getWord(int index) {
        return words.get(index);
    }

    public String getWordTag(int index) {
        return wordTags.get(index);
    }

    public int getWordsCount() {
        return words.size();
    }

    public int indexOfWord(OcrWord word) {
        return words.indexOf(word);
    }

    public boolean isAccepted(LeadRect bounds) {
        // An empty line accepts anything, so the first word always starts a line.
        if (words.size() == 0)
            return true;

        double lineOnTwoLine = findRatio(bounds);
        // More than 0.65 overlap is required, so the 0.5 example in findRatio is rejected.
        if (lineOnTwoLine > 0.65) {
            // the words ratio is computed but does not affect the result
            computeWordsRatio(bounds);
            return true;
        }
        return false;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public void setWordTag(int index, String value) {
        wordTags.set(index, value);
    }
}
