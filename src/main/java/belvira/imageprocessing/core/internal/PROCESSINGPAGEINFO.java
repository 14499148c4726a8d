package belvira.imageprocessing.core.internal;

/// <summary>
/// Holds the page information detected by CollectPageInfo.
/// </summary>
public class PROCESSINGPAGEINFO {
    /// <summary>
    /// Gets or sets the detailed results.
    /// </summary>
    public DETAILEDRESULTS DetailedResults;
    /// <summary>
    /// Gets or sets the index of the end of the table, i.e., if the last row is valid, then it will be equal to the row count (not index!).
    /// </summary>
    public int nEndOfTable;
    /// <summary>
    /// Gets or sets the extracted table header.
    /// </summary>
    public TABLEHEADER ExtractedTableHeader;
    /// <summary>
    /// Gets or sets the width of the bitmap.
    /// </summary>
    public int nBitmapWidth;
    /// <summary>
    /// Gets or sets the height of the bitmap.
    /// </summary>
    public int nBitmapHeight;

    /**
     * Creates the nested objects up front. DETAILEDRESULTS in turn creates its table ID, so
     * DetailedResults.ExtractedTableID is not null after construction.
     */
    public PROCESSINGPAGEINFO(){
        DetailedResults = new DETAILEDRESULTS();
        ExtractedTableHeader = new TABLEHEADER();
    }
}
