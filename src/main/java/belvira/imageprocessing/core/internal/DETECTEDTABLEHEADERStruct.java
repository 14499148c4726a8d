package belvira.imageprocessing.core.internal;

import belvira.LeadRect;

/**
 * A table header found by the engine, converted to a {@link DetectedTableHeader}.
 */
public class DETECTEDTABLEHEADERStruct {

    /**
     * One column of the found header.
     */
    public static class DETECTEDTABLECOLUMN {
        /** Bounds of the words of the column. */
        public LeadRect rcWordBounds;
        /** Number of words of the column. */
        public int nWordCount;
        /** Whether the column bounds were estimated. */
        public boolean bEstimatedBounds;
        /** Left edge of the column. */
        public int nLeftEdge;
        /** Right edge of the column. */
        public int nRightEdge;
    }

    /** Bounds of the header. */
    public LeadRect bounds;
    /** Confidence of the match. */
    public int nConfidence;
    /** Number of entries used in {@link #pColumns}. */
    public int nColCount;
    /** The columns. */
    public DETECTEDTABLECOLUMN[] pColumns;
}
