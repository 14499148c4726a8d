/*
 * Provides comparators that order OCR words by the x or the y of their bounds, ascending; OcrLine
 * sorts its words with the x comparator.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.Comparator;

import belvira.ocr.OcrWord;

public class ListWordsHelper {

    public static Comparator<OcrWord> compareWordBoundX = new Comparator<OcrWord>() {

        @Override
        public int compare(OcrWord o1, OcrWord o2) {
            // Compares explicitly rather than by subtraction; equal coordinates return 0, so a
            // stable sort such as Collections.sort keeps such words in their existing order.
            if (o1.getBounds().getX() > o2.getBounds().getX()) {
            	return 1;
            }
            if (o1.getBounds().getX() < o2.getBounds().getX()) {
            	return -1;
            }
            return 0;
        }
    };

    public static Comparator<OcrWord> compareWordBoundY = new Comparator<OcrWord>() {

    	@Override
        public int compare(OcrWord o1, OcrWord o2) {
            if (o1.getBounds().getY() > o2.getBounds().getY()) {
            	return 1;
            }
            if (o1.getBounds().getY() < o2.getBounds().getY()) {
            	return -1;
            }
            return 0;
        }
    };
}
