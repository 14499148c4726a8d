package belvira.imageprocessing.core.internal;

import belvira.LeadRect;

/**
 * One column of a {@link DetectedTableHeader}.
 */
public class DetectedTableColumn {

    private LeadRect _wordBounds;

    private int _wordCount;

    private boolean _estimatedBounds;

    private int _leftEdge;

    private int _rightEdge;

    /**
     * Sets the bounds of the words of the column.
     *
     * @param value The bounds.
     */
    public void setWordBounds(LeadRect value) {
        _wordBounds = value;
    }

    /**
     * Sets the number of words of the column.
     *
     * @param value The number of words.
     */
    public void setWordCount(int value) {
        _wordCount = value;
    }

    /**
     * Sets whether the column bounds were estimated.
     *
     * @param value True when estimated.
     */
    public void setEstimatedBounds(boolean value) {
        _estimatedBounds = value;
    }

    /**
     * Sets the left edge of the column.
     *
     * @param value The left edge.
     */
    public void setLeftEdge(int value) {
        _leftEdge = value;
    }

    /**
     * Sets the right edge of the column.
     *
     * @param value The right edge.
     */
    public void setRightEdge(int value) {
        _rightEdge = value;
    }
}
