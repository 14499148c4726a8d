/*
 * Geometry and text helpers for OCR results: point distance and joining recognized words.
 */
package app.util;

import android.graphics.PointF;

import java.util.List;

import belvira.ocr.OcrWord;
import belvira.ocr.OcrZoneCharacters;

public class OcrTextUtils {

    public static float distance(final PointF p1, final PointF p2) {
        // Plain Euclidean distance; for example, (0,0) and (3,4) give 5.
        return ((float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y)));
    }

    public static String joinWords(final OcrZoneCharacters chars) {
        // Stays null when there are no words; otherwise each word value is followed by a space, so
        // "A" and "B" give "A B ".
        String allText = null;
        final List<OcrWord> words = chars.getWords();
        if (words.size() > 0) {
            allText = "";
            for (int ioTerm = 0; ioTerm < words.size(); ioTerm++)
                allText = allText + words.get(ioTerm).getValue() + " ";
        }
        return allText;
    }

}
