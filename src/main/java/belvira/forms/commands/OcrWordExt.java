/*
 * Pairs a cloned OcrWord with the OcrCharacter objects that make it up, so a word can be edited
 * character by character. buildWordExtLists builds one for each word of every recognized zone,
 * taking the characters between the word's first and last character indices. removeCharAt,
 * setCharAt and append rebuild the word's value from the character codes and its bounds from
 * character or word bounds, keeping both in step with the character list.
 */
package belvira.forms.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import belvira.LeadRect;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrPage;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrWord;
import belvira.ocr.OcrZoneCharacters;
import belvira.ocr.internal.LeadOcrWordCollection;

public class OcrWordExt {

    private OcrWord word;
    private List<OcrCharacter> characters;

    /**
     * Orders characters by left X only; ties return 0, so a stable sort keeps their earlier order.
     */
    private static Comparator<OcrCharacter> boundXComparator = new Comparator<OcrCharacter>() {

        @Override
        public int compare(OcrCharacter o1, OcrCharacter o2) {

            if (o1.getBounds().getX() > o2.getBounds().getX())
                return 1;
            else if (o1.getBounds().getX() < o2.getBounds().getX())
                return -1;
            else
                return 0;
        }
    };

    /**
     * An empty list gives LeadRect.getEmpty(); otherwise the result is the union of all character
     * bounds.
     */
    private static LeadRect unionBounds(List<OcrCharacter> chars) {
        if (chars.size() == 0)
            return LeadRect.getEmpty();

        LeadRect result = chars.get(0).getBounds();

        for (int i = 1; i < chars.size(); i++) {
            result = LeadRect.union(result, chars.get(i).getBounds());
        }
        return result;
    }

    private OcrWordExt() {

    }

    /**
     * Merges both character lists in X order. The result uses a clone of w1's word, with its value
     * rebuilt from the merged codes and its bounds taken from the union of both words' bounds.
     */
    public static OcrWordExt append(OcrWordExt w1, OcrWordExt w2) {

        OcrWordExt result = new OcrWordExt();
        result.characters = new ArrayList<OcrCharacter>();
        result.characters.addAll(w1.characters);
        result.characters.addAll(w2.characters);

        Collections.sort(result.characters, boundXComparator);

        result.word = w1.getWord();
        result.word.setValue(joinCodes(result.characters));
        result.word.setBounds(LeadRect.union(w1.word.getBounds(), w2.word.getBounds()));

        return result;
    }

    public static List<OcrWordExt> buildWordExtLists(OcrPage page) {

        OcrPageCharacters chars = page.getRecognizedCharacters();
        List<OcrWordExt> result = new ArrayList<OcrWordExt>();
        for (OcrZoneCharacters zoneChar : chars) {
            for (OcrWord word : zoneChar.getWords()) {
                result.add(new OcrWordExt(word, zoneChar));
            }
        }
        return result;
    }

    public static OcrWord wordExtToWord(OcrWordExt wordExt) {
        return wordExt.getWord();
    }

    public static List<OcrWord> wordExtsToWords(List<OcrWordExt> list) {
        List<OcrWord> res = new LeadOcrWordCollection();
        for (int i = 0; i < list.size(); i++) {
            res.add(wordExtToWord(list.get(i)));
        }
        return res;
    }

    /**
     * The character indices are inclusive and index into the given list; buildWordExtLists passes
     * the word's zone characters as that list.
     */
    public OcrWordExt(OcrWord ocrWord, List<OcrCharacter> characters) {
        word = ocrWord.clone();
        this.characters = new ArrayList<OcrCharacter>();
        for (int i = ocrWord.getFirstCharacterIndex(); i <= ocrWord.getLastCharacterIndex(); i++) {
            this.characters.add(characters.get(i));
        }
    }

    public OcrCharacter getCharAt(int index) {
        return characters.get(index).clone();
    }

    public int getCharCount() {
        return characters.size();
    }

    /**
     * Returns the stored list itself, not a copy, unlike getCharAt.
     */
    public List<OcrCharacter> getCharList() {
        return characters;
    }

    public OcrWord getWord() {
        return word.clone();
    }

    private static String joinCodes(List<OcrCharacter> chars) {

        String res = "";
        for (int i = 0; i < chars.size(); i++) {
            res += chars.get(i).getCode();
        }
        return res;
    }

    /**
     * Value and bounds are recomputed from the remaining characters.
     */
    public void removeCharAt(int index) {

        characters.remove(index);
        word.setBounds(unionBounds(characters));
        word.setValue(joinCodes(characters));
    }

    /**
     * The list is re-sorted by X after the replacement, so ch may end up at a different index.
     */
    public void setCharAt(OcrCharacter ch, int index) {

        characters.set(index, ch);
        Collections.sort(characters, boundXComparator);
        getWord();
        word.setBounds(unionBounds(characters));
        word.setValue(joinCodes(characters));
    }

    @Override
    public OcrWordExt clone()
      {
        OcrWordExt extWord = new OcrWordExt();
        extWord.word = getWord();
        // Copies the character list, not the characters themselves.
        extWord.characters = new ArrayList<>(characters);
        return extWord;
      };
}
