package belvira.imageprocessing.core.internal;

import java.util.List;

import belvira.LeadRect;

/**
 * One column of an {@link ExtractedTableHeader}, filled from a {@link TABLEHEADERCOLUMN}.
 */
public class ExtractedTableColumn {
    /** Bounds of the column. */
    public LeadRect bounds;
    /** Bounds of the column as extracted. */
    public LeadRect extractedBounds;
    /** Bounds of the words (vertical lines) found beside the column header; only the first is kept. */
    public List<LeadRect> wordsBounds;
    /** Number of word bounds the engine found. */
    public int wordCount;
    /** OCR words that lie inside the column. */
    public List<AttributeOcrWord> ocrValues;
    /** Number of entries in {@link #ocrValues}. */
    public int ocrWordCount;
    /** Column width ratio to the original table width. */
    public double widthRatioToOriginal;
    /** Column height ratio to the original table height. */
    public double heightRatioToOriginal;
    /** Relative distance to the next column. */
    public double nextColumnRatio;
    /** Relative distance to the previous column. */
    public double prevColumnRatio;
    /** Relative distance of the top-most word. */
    public double topWordRatio;
    /** Relative distance of the left-most word. */
    public double leftWordRatio;
    /** Relative distance of the bottom-most word. */
    public double bottomWordRatio;
    /** Relative distance of the right-most word. */
    public double rightWordRatio;
    /** Relative distance of the left column edge. */
    public double leftColEdgeRatio;
    /** Relative distance of the right column edge. */
    public double rightColEdgeRatio;
    /** Left ratio set by the user; starts at 0. */
    public double userDefinedLeftRatio;
    /** Right ratio set by the user; starts at 0. */
    public double userDefinedRightRatio;
    /** Whether the header is unstable, with several possible bounds. */
    public boolean isNoisy;
    /** Whether the column header is all capital letters. */
    public boolean isCapitalLetterWords;
    /** Whether the bounds were estimated rather than taken from vertical lines. */
    public boolean estimatedBounds;
    /** Whether vertical lines were found for the column. */
    public boolean verticalLinesDetected;
}
