/*
 * Ordered list of lines from OcrLineExt.transformWordsToLines; indexOfLineContain returns the
 * first line holding the word, or -1 if none does.
 */
package belvira.forms.commands;

import java.util.ArrayList;

public class OcrLineExts extends ArrayList<OcrLineExt> {

    private static final long serialVersionUID = 1198122405362433562L;

    public int indexOfLineContain(OcrWordExt word) {
        for (int i = 0; i < size(); i++) {
            OcrLineExt ll = get(i);

            if (ll.contains(word))
                return i;
        }
        return -1;
    }
}
