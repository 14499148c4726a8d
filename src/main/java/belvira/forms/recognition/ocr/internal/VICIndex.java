/*
 * Holds a mutable pair of integers; VIC collects these in clusters, and findBestScale adds both
 * ends of the winning cluster's pairs to its side-index list.
 */
package belvira.forms.recognition.ocr.internal;

public class VICIndex
{
    private int from;
    private int to;

    public VICIndex(int from, int to)
    {
        this.from = from;
        this.to = to;
    }

    public int getFrom()
    {
        return from;
    }

    public int getTo()
    {
        return to;
    }

    public void setFrom(int value)
    {
        from = value;
    }

    public void setTo(int value)
    {
        to = value;
    }
}
