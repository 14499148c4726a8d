/*
 * Searches a bitmap for a table header described by an ExtractedTableHeader and records each match
 * as a TableHeaderCandidate. runCommand copies the header bounds and each column's bounds, ratios
 * and boolean traits into a TABLEHEADER. It passes that to ltimgcor.DetectTableHeader and wraps
 * each returned rectangle. setExtractedData must be called before a run. Without it the run
 * returns ERROR_INV_PARAMETER and leaves the candidates of any earlier run in place.
 */
package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.imageprocessing.core.internal.ExtractedTableColumn;
import belvira.imageprocessing.core.internal.ExtractedTableHeader;

/**
 * Searches the image for the table header of a master form, as extracted from the master page. After the
 * run, {@link #getHeaderCandidates} lists the places found.
 */
public class DetectTableHeaderCommand extends RasterCommand {

    private ExtractedTableHeader _extractedData;

    private List<TableHeaderCandidate> _headerCandidates;

    /**
     * Creates a new DetectTableHeaderCommand.
     */
    public DetectTableHeaderCommand() {
        _extractedData = null;
        _headerCandidates = null;
    }

    /**
     * Sets the header to search for.
     *
     * @param value The table header as extracted from the master form.
     */
    public void setExtractedData(ExtractedTableHeader value) {
        _extractedData = value;
    }

    /**
     * Gets the places found by the last successful run.
     *
     * @return The candidates, or null before a successful run.
     */
    public List<TableHeaderCandidate> getHeaderCandidates() {
        return _headerCandidates;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        // Returns before the candidates are cleared, so a run without extracted data keeps the
        // previous results. changedFlags also stays NONE, so run raises no changed event for it.
        if (_extractedData == null) {
            return L_ERROR.ERROR_INV_PARAMETER.getValue();
        }

        // Cleared before the engine call so that a failed call leaves null rather than stale
        // candidates.
        _headerCandidates = null;

        List<ExtractedTableColumn> columns = _extractedData.getTableColumns();
        TABLEHEADER header = new TABLEHEADER();
        // Sized to the column count so the loop below can fill one column entry per index; for
        // example, three columns give entries 0 to 2.
        header.initTableHeader(columns.size(), 0, 0);
        header._bounds = _extractedData.getBounds();
        for (int i = 0; i < columns.size(); i++) {
            ExtractedTableColumn column = columns.get(i);
            InternalTABLEHEADERCOLUMN headerColumn = header.getTableColumn(i);
            headerColumn._bounds = column.extractedBounds;
            headerColumn._dWidthRatioToOriginal = column.widthRatioToOriginal;
            headerColumn._dHeightRatioToOriginal = column.heightRatioToOriginal;
            headerColumn._dNextColumnRatio = column.nextColumnRatio;
            headerColumn._dPrevColumnRatio = column.prevColumnRatio;
            headerColumn._dTopWordRatio = column.topWordRatio;
            headerColumn._dLeftWordRatio = column.leftWordRatio;
            headerColumn._dBottomWordRatio = column.bottomWordRatio;
            headerColumn._dRightWordRatio = column.rightWordRatio;
            headerColumn._bIsNoisy = column.isNoisy;
            headerColumn._bIsCapitalLetterWords = column.isCapitalLetterWords;
            headerColumn._bEstimatedBounds = column.estimatedBounds;
            headerColumn._bVerticalLinesDetected = column.verticalLinesDetected;
        }

        try {
            int[] errorCode = new int[] { L_ERROR.SUCCESS.getValue() };
            LeadRect[] found = ltimgcor.DetectTableHeader(bitmap, header, errorCode);
            // The list is created whenever the engine succeeds, even if found is null. Success
            // with no match therefore gives an empty list, while failure leaves null.
            if (errorCode[0] == L_ERROR.SUCCESS.getValue()) {
                _headerCandidates = new ArrayList<TableHeaderCandidate>();
                if (found != null) {
                    for (LeadRect bounds : found) {
                        _headerCandidates.add(new TableHeaderCandidate(bounds));
                    }
                }
            }
            return errorCode[0];
        } finally {
            // Set in finally, so DATA is flagged whether the engine call succeeds, fails or
            // throws. run then refreshes the bitmap handle and raises the changed event.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Detect Table Header";
    }
}
