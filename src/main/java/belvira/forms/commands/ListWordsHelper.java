/*
 * Supplies comparators that sort OCR words, or OcrWordExt wrappers through getWord, in ascending
 * order of the X or Y of their bounds. Equal coordinates compare as 0, so a stable sort keeps
 * those words in input order. Sorting first by X and then by Y therefore orders by Y and breaks
 * ties by X.
 */
package belvira.forms.commands;

import java.util.Comparator;

import belvira.ocr.OcrWord;

public class ListWordsHelper {

    public static Comparator<OcrWord> compareWordBoundX = new Comparator<OcrWord>() {

        @Override
        public int compare(OcrWord o1, OcrWord o2) {

            int result = 0;
            // Compares with explicit tests instead of subtracting, so coordinates that are far
            // apart cannot overflow.
            if (o1.getBounds().getX() > o2.getBounds().getX()) {
                result = 1;
            } else if (o1.getBounds().getX() < o2.getBounds().getX()) {
                result = -1;
            }
            return result;
        }
    };

    public static Comparator<OcrWord> compareWordBoundY = new Comparator<OcrWord>() {

        @Override
        public int compare(OcrWord o1, OcrWord o2) {

            int result = 0;
            if (o1.getBounds().getY() > o2.getBounds().getY()) {
                result = 1;
            } else if (o1.getBounds().getY() < o2.getBounds().getY()) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Reads bounds from the wrapped word, so each OcrWordExt must hold a non-null word.
     */
    public static Comparator<OcrWordExt> compareWordExtBoundX = new Comparator<OcrWordExt>() {

        @Override
        public int compare(OcrWordExt o1, OcrWordExt o2) {

            int result = 0;
            if (o1.getWord().getBounds().getX() > o2.getWord().getBounds().getX()) {
                result = 1;
            } else if (o1.getWord().getBounds().getX() < o2.getWord().getBounds().getX()) {
                result = -1;
            }
            return result;
        }
    };

    public static Comparator<OcrWordExt> compareWordExtBoundY = new Comparator<OcrWordExt>() {

        @Override
        public int compare(OcrWordExt o1, OcrWordExt o2) {

            int result = 0;
            if (o1.getWord().getBounds().getY() > o2.getWord().getBounds().getY()) {
                result = 1;
            } else if (o1.getWord().getBounds().getY() < o2.getWord().getBounds().getY()) {
                result = -1;
            }
            return result;
        }
    };

}
