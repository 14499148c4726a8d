package belvira.imageprocessing.core;

import java.util.List;

import belvira.LeadRect;

/**
 * The table given to {@link InvoiceAnalyzerCommand}.
 */
public class InvoiceTableData {

    private LeadRect _headerZone;

    private int _mainIdColumn;

    private int _columns;

    private List<Integer> _columnsBoundaries;

    private List<Integer> _omrFields;

    /**
     * Gets the zone of the table header.
     *
     * @return The header zone.
     */
    public LeadRect getHeaderZone() {
        return _headerZone;
    }

    /**
     * Gets the index of the column that identifies a row.
     *
     * @return The column index.
     */
    public int getMainIdColumn() {
        return _mainIdColumn;
    }

    /**
     * Gets the number of columns.
     *
     * @return The number of columns.
     */
    public int getColumns() {
        return _columns;
    }

    /**
     * Gets the x positions of the inner column boundaries, one fewer than the columns.
     *
     * @return The boundaries.
     */
    public List<Integer> getColumnsBoundaries() {
        return _columnsBoundaries;
    }

    /**
     * Gets the indexes of the OMR columns.
     *
     * @return The OMR column indexes, or null.
     */
    public List<Integer> getOMRFields() {
        return _omrFields;
    }
}
