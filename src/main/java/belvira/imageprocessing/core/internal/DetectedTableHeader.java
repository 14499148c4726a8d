package belvira.imageprocessing.core.internal;

import java.util.List;

import belvira.LeadRect;

/**
 * A table header found on a page by matching a master header, filled from a
 * {@link DETECTEDTABLEHEADERStruct}.
 */
public class DetectedTableHeader {

    private LeadRect _bounds;

    private int _confidence;

    private int _columnCount;

    private List<DetectedTableColumn> _columns;

    /**
     * Sets the bounds of the header.
     *
     * @param value The bounds.
     */
    public void setBounds(LeadRect value) {
        _bounds = value;
    }

    /**
     * Sets the confidence of the match.
     *
     * @param value The confidence.
     */
    public void setConfidence(int value) {
        _confidence = value;
    }

    /**
     * Sets the number of columns.
     *
     * @param value The number of columns.
     */
    public void setColumnCount(int value) {
        _columnCount = value;
    }

    /**
     * Gets the columns of the header.
     *
     * @return The columns.
     */
    public List<DetectedTableColumn> getColumns() {
        return _columns;
    }

    /**
     * Sets the columns of the header.
     *
     * @param value The columns.
     */
    public void setColumns(List<DetectedTableColumn> value) {
        _columns = value;
    }
}
