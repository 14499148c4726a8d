/*
 * Pairs an integer index, fixed by the constructor, with a list of related integer indices;
 * getRelatedIndices returns the list itself, so callers add to it directly.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.List;

public class WordAndRelatedWords
{
    private int index = -1;
    private List<Integer> relatedIndices;

    public WordAndRelatedWords(int index)
    {
        this.index = index;
        relatedIndices = new ArrayList<Integer>();
    }

    public int getIndex()
    {
        return index;
    }

    public List<Integer> getRelatedIndices()
    {
        return relatedIndices;
    }
}
