package belvira.imageprocessing.core.internal;

import belvira.LeadRect;

/// <summary>
/// Holds information about a table column that belongs to a TABLEHEADER.
/// </summary>
public class TABLEHEADERCOLUMN {

    /**
     * Only bounds is created here. pWordsBounds and pMasterOcrWords start null, and nWordsCount
     * and nOcrWordCount give how many entries each one holds. All ratio fields start at 0.0.
     */
    public TABLEHEADERCOLUMN(){
        bounds = new LeadRect();
    }

    /// <summary>
    /// Gets the bounding rectangle of the column.
    /// </summary>
    public LeadRect bounds;

    /// <summary>
    /// Gets whether the column headers are all capital letters.
    /// </summary>
    public boolean bIsCapitalLetterWords;

    /// <summary>
    /// Gets whether this column bounds were not taken from the real vertical lines,
    ///   i.e. this bound helps to identify data in this column but we can't say if
    ///   there any vertical lines for this column on the table body, ist height or width.
    ///   NOTE: In this case, pWordsBounds may be empty
    /// </summary>
    public boolean bEstimatedBounds;

    /// <summary>
    /// Gets the noise properties for the header. If true, this means the header is unstable and
    /// have several possible bounds.
    /// </summary>
    public boolean bIsNoisy;

    /// <summary>
    /// Gets whether vertical lines were detected for the column.
    /// </summary>
    public boolean bVerticalLinesDetected;

    /// <summary>
    /// Gets the addresses of the vertical lines bounds detected inside/besides the column header.
    /// </summary>
    public LeadRect[] pWordsBounds;

    /// <summary>
    /// Gets the number of items in the pWordsBounds array.
    /// </summary>
    public int nWordsCount;

    /// <summary>
    /// Gets the number of master OCR words
    /// </summary>
    public int nOcrWordCount;

    /// <summary>
    /// Gets the master OCR words
    /// </summary>
    public TABLEOCRWORD[] pMasterOcrWords;

    /// <summary>
    /// Gets or sets different relative distances of the column edges.
    /// </summary>
    public double dLeftColEdgeRatio;

    /// <summary>
    /// Gets or sets different relative distances of the column edges.
    /// </summary>
    public double dRightColEdgeRatio;

    /// <summary>
    /// Gets or sets different relative distances of the column edges.
    /// </summary>
    public double dPrevColumnRatio;

    /// <summary>
    /// Gets or sets different relative distances of the column edges.
    /// </summary>
    public double dNextColumnRatio;

    /// <summary>
    /// Gets or sets the relative distances of the most left word in the column.
    /// </summary>
    public double dLeftWordRatio;

    /// <summary>
    /// Gets or sets the relative distances of the most right word in the column.
    /// </summary>
    public double dRightWordRatio;

    /// <summary>
    /// Gets or sets the relative distances of the most top word in the column.
    /// </summary>
    public double dTopWordRatio;

    /// <summary>
    /// Gets or sets the relative distances of the most bottom word in the column.
    /// </summary>
    public double dBottomWordRatio;

    /// <summary>
    /// Gets or sets the column ratio to the original column width.
    /// </summary>
    public double dWidthRatioToOriginal;

    /// <summary>
    /// Gets or sets the column ratio to the original column height.
    /// </summary>
    public double dHeightRatioToOriginal;

}
