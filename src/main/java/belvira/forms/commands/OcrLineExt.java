/*
 * Groups OcrWordExt items into lines, like OcrLine, but uses a looser vertical test plus a
 * horizontal overlap check. transformWordsToLines sorts a copy of the input and passes the words
 * one by one to isAccepted. A line is closed, and the next one started, when a word fits neither
 * on its own nor through the word after it. Each line keeps its words in X order, a tag list
 * aligned with them by index, and an area that is the union of their bounds; addWord, removeWordAt
 * and clear update all three.
 */
package belvira.forms.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvira.LeadRect;
import belvira.ocr.OcrCharacter;

public class OcrLineExt {

    public OcrLineExt() {
        lineIndex = -1;
    }

    public OcrLineExt(int index) {
        lineIndex = index;
    }

    private int lineIndex;
    private LeadRect area = LeadRect.getEmpty();

    private List<OcrWordExt> words = new ArrayList<OcrWordExt>();
    private List<String> wordTags = new ArrayList<String>();
    private String tag;

    /**
     * Sets both rectangles to Y 0 and height 1, so the intersection area equals the horizontal
     * overlap width. It returns true when that overlap is more than a tenth of some word's width;
     * for example, width 50 with overlap 6 gives 6 > 5. The passed bounds object itself is
     * overwritten.
     */
    private boolean isOverlappingWords(LeadRect bounds) {
        bounds.setY(0);
        bounds.setHeight(1);
        for (int i = 0; i < words.size(); i++) {
            LeadRect wordBounds = words.get(i).getWord().getBounds();
            wordBounds.setY(0);
            wordBounds.setHeight(1);

            LeadRect inter = LeadRect.intersect(wordBounds, bounds);

            if (inter.getWidth() * inter.getHeight() > (wordBounds.getWidth() * wordBounds.getHeight()) / 10) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same measure as findRatio, but against the union of at most the first four words; fewer than
     * three words gives 1.
     */
    private double computeWordsRatio(LeadRect bounds) {
        if (words.size() < 3)
            return 1;

        LeadRect rect = new LeadRect(0, 0, 0, 0);
        for (int i = 0; i < words.size() && i != 4; i++) {
            OcrWordExt word = words.get(i);
            rect = LeadRect.union(word.getWord().getBounds(), rect);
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
        for (OcrWordExt word : words) {
            if (area.isEmpty())
                area = word.getWord().getBounds();
            else
                area = LeadRect.union(area, word.getWord().getBounds());
        }
    }

    public static OcrLineExts transformWordsToLines(List<OcrWordExt> words) {
        if (words == null || words.size() == 0)
            return null;

        // Sorting works on a copy, so the caller's list keeps its order.
        List<OcrWordExt> copyWord = new ArrayList<OcrWordExt>(words);
        Collections.sort(copyWord, ListWordsHelper.compareWordExtBoundX);
        // Collections.sort is stable, so this second sort sets the order and the X sort only
        // decides among words the Y comparator treats as equal.
        Collections.sort(copyWord, ListWordsHelper.compareWordExtBoundY);

        OcrLineExt ocrLine = null;
        OcrLineExts ocrLines = new OcrLineExts();

        for (int i = 0; i < copyWord.size(); i++) {
            if (ocrLine == null)
                ocrLine = new OcrLineExt(ocrLines.size());

            OcrWordExt word = copyWord.get(i);
            if (ocrLine.isAccepted(word.getWord().getBounds())) {
                ocrLine.addWord(word);
            } else if (i < copyWord.size() - 1 && ocrLine.isAccepted(copyWord.get(i + 1).getWord().getBounds())) {
                ocrLine.addWord(word);
            } else {
                ocrLines.add(ocrLine);
                ocrLine = new OcrLineExt(ocrLines.size());
                ocrLine.addWord(word);
            }
        }
        // The final line is added only here, since the loop pushes a line only when a word rejects
        // it.
        ocrLines.add(ocrLine);

        return ocrLines;
    }

    public void addWord(OcrWordExt word) {
        // The word is inserted before the first word the X comparator ranks after it, or at the
        // end if there is none, and its tag goes in at the same index so tags stay aligned with
        // words.
        int pos = words.size();
        for (int i = 0; i < words.size(); i++) {
            if (ListWordsHelper.compareWordExtBoundX.compare(words.get(i), word) > 0) {
                pos = i;
                break;
            }
        }
        words.add(pos, word);
        wordTags.add(pos, "");

        Collections.sort(words, ListWordsHelper.compareWordExtBoundX);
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

    public boolean contains(OcrWordExt word) {
        return words.contains(word);
    }

    /**
     * Counts within getText, so the single spaces between words are counted when c is a space.
     */
    public int countOfChar(char c) {
        int result = 0;
        String val = getText();
        for (int i = 0; i < val.length(); i++) {
            if (c == val.charAt(i))
                result++;
        }
        return result;
    }

    /**
     * A character listed twice is counted twice.
     */
    public int countOfChar(List<Character> chars) {
        int result = 0;
        for (Character ch : chars) {
            result += countOfChar(ch.charValue());
        }
        return result;
    }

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

        for (OcrWordExt word : words) {
            result += word.getWord().getValue().length();
        }

        return result;
    }

    /**
     * Collects characters word by word in the line's X order; getCharAt returns clones.
     */
    public List<OcrCharacter> getCharList() {
        List<OcrCharacter> result = new ArrayList<OcrCharacter>();
        for (int i = 0; i < getWordsCount(); i++) {

            for (int j = 0; j < getWord(i).getCharCount(); j++) {
                result.add(getWord(i).getCharAt(j));

            }
        }
        return result;
    }

    public int getLineIndex() {
        return this.lineIndex;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        String result = "";

        for (int i = 0; i < words.size(); i++) {
            result += words.get(i).getWord().getValue();

            if (i != words.size() - 1)
                result += " ";
        }
        return result;
    }

    public OcrWordExt getWord(int index) {
        return words.get(index);
    }

    public String getWordTag(int index) {
        return wordTags.get(index);
    }

    /**
     * A new list that holds the same OcrWordExt objects as the line.
     */
    public List<OcrWordExt> getWordsCopy() {
        return new ArrayList<OcrWordExt>(words);
    }

    public int getWordsCount() {
        return words.size();
    }

    public int indexOfWord(OcrWordExt word) {
        return words.indexOf(word);
    }

    public boolean isAccepted(LeadRect bounds) {
        if (words.size() == 0)
            return true;

        // findRatio has to run before isOverlappingWords, because that call overwrites the Y and
        // height of bounds.
        double lineOnTwoLine = findRatio(bounds);
        // The 0.4 threshold is looser than OcrLine's 0.65: the 0.5 overlap example in
        // OcrLine.findRatio passes here, unless it overlaps a word horizontally.
        if (lineOnTwoLine > 0.4 && !isOverlappingWords(bounds)) {
            // the words ratio is computed but does not affect the result
            computeWordsRatio(bounds);
            return true;
        }
        return false;
    }

    public void removeWordAt(int index) {
        // Word and tag are removed at the same index so the two lists stay aligned.
        words.remove(index);
        wordTags.remove(index);
        Collections.sort(words, ListWordsHelper.compareWordExtBoundX);
        updateArea();
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public void setWordTag(int index, String value) {
        wordTags.set(index, value);
    }
}
