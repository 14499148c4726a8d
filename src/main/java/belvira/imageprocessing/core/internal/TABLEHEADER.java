package belvira.imageprocessing.core.internal;

import belvira.LeadRect;

/// <summary>
/// Holds information about a table header.
/// </summary>
public class TABLEHEADER {


    /// <summary>
    /// Gets or sets the bounding rectangle of the table header.
    /// </summary>
    public LeadRect bounds;

    /// <summary>
    /// Gets a boolean that indicates whether the table header is inverted.
    /// </summary>
    public boolean bInverted;

    /// <summary>
    /// Gets or sets a number that indicates how many columns the table header has.
    /// </summary>
    public int nTableColumnsCount;

    /// <summary>
    /// Gets or sets an array of table header columns.
    /// </summary>
    public TABLEHEADERCOLUMN[] pTableColumns;

    /// <summary>
    /// Gets or sets a number that indicates the index of the first table cell.
    /// </summary>
    public int nStartCellIndex;

    /// <summary>
    /// Gets or sets a number that indicates the index of the last table cell.
    /// </summary>
    public int nEndCellIndex;

    /// <summary>
    /// Gets or sets the text alignment for the header OCR words.
    /// </summary>
    public int nTextAlignment;

    /// <summary>
    /// Gets the first horizontal line above the header. 
    /// </summary>
    public int nUpperHorizontalLine;

    /// <summary>
    /// Gets the second horizontal line below the header. 
    /// </summary>
    public int nLowerHorizontalLine;

    /// <summary>
    /// Gets an array of the horizontal line bounds in case the document has correct horizontal lines. The first and last line define the header bounds.
    /// </summary>
    public LeadRect[] pLinesBounds;

    /// <summary>
    /// Gets the number of elements in the pLinesBounds array.
    /// </summary>
    public int nLinesCount;

    /// <summary>
    /// Gets an array of words bounds that represent connected items in the header.
    /// </summary>
    public LeadRect[] pWordsBounds;

    /// <summary>
    /// Gets the number of elements in the pWordsBounds array.
    /// </summary>
    public int nWordsCount;

    /// <summary>
    /// Gets the width of the bitmap on which the header was extracted.
    /// </summary>
    public int nBitmapWidth;

    /// <summary>
    /// Gets the height of the bitmap on which the header was extracted.
    /// </summary>
    public int nBitmapHeight;

    /// <summary>
    /// Gets a boolean indicates if the header contains only one line.
    /// </summary>
    public boolean bSingleLineHeader;

    /// <summary>
    /// Gets the header height averaged from the distance between the horizontal lines.
    /// </summary>
    public double dHeaderHeight;

    /// <summary>
    /// Gets the header width averaged from the distance between the vertical lines.
    /// </summary>
    public double dHeaderWidth;

    /**
     * Only bounds is created here. The column, line and word arrays start null, and each count
     * field gives how many entries are used. extractTableHeader treats a header as found only when
     * nTableColumnsCount is above 0. It then overwrites nBitmapWidth and nBitmapHeight with the
     * page info's values.
     */
    public TABLEHEADER(){
      bounds = new LeadRect();
    }
}
