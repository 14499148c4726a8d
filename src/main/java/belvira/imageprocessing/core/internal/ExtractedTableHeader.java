package belvira.imageprocessing.core.internal;

import java.util.List;

import belvira.LeadRect;

/**
 * A table header taken from a page, filled from a {@link TABLEHEADER}.
 */
public class ExtractedTableHeader {
    /** Bounds of the header. */
    public LeadRect bounds;
    /** Bounds of the header as extracted. */
    public LeadRect extractedBounds;
    /** The columns of the header. */
    public List<ExtractedTableColumn> tableColumns;
    /** Number of columns. */
    public int tableColumnsCount;
    /** Gap between the first column's right edge and the last column's left edge. */
    public int userDefinedRatioBase;
    /** Bounds of the lines of the header. */
    public List<LeadRect> linesBounds;
    /** Number of lines. */
    public int linesCount;
    /** Bounds of the words of the header; only the first is kept. */
    public List<LeadRect> wordsBounds;
    /** Number of word bounds the engine found. */
    public int wordsCount;
    /** Whether the header is one line of text. */
    public boolean singleLineHeader;
    /** Whether the header is inverted (light text on dark). */
    public boolean inverted;
    /** Alignment of the header text. */
    public int textAlignment;
    /** Position of the line above the header. */
    public int upperHorizontalLine;
    /** Position of the line below the header. */
    public int lowerHorizontalLine;
    /** Width of the page the header was taken from. */
    public int bitmapWidth;
    /** Height of the page the header was taken from. */
    public int bitmapHeight;
    /** Words of the header as the OCR engine recognized them. */
    public List<Object> ocrWords;

    /**
     * Gets the bounds of the header as extracted.
     *
     * @return The extracted bounds.
     */
    public LeadRect getBounds() {
        return extractedBounds;
    }

    /**
     * Gets the columns of the header.
     *
     * @return The columns.
     */
    public List<ExtractedTableColumn> getTableColumns() {
        return tableColumns;
    }

    /**
     * Gets the words of the header as the OCR engine recognized them.
     *
     * @return The words, or null.
     */
    public List<Object> getOcrWords() {
        return ocrWords;
    }
}
