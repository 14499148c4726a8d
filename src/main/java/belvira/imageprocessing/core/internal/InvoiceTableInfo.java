package belvira.imageprocessing.core.internal;

import java.util.List;

import belvira.LeadRect;

/**
 * The table an {@link InvoiceSegmenterCommand} segments, copied into an {@link InVoice_Table_Info}.
 */
public class InvoiceTableInfo {

    private LeadRect _headerZone;

    private int _idColumnIndex;

    private int _endOfTable;

    private int _flags;

    private List<Integer> _omrFieldIndices;

    private List<LeadRect> _columnBoundaries;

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
    public int getIDColumnIndex() {
        return _idColumnIndex;
    }

    /**
     * Gets the end of the table.
     *
     * @return The end of the table.
     */
    public int getEndOfTable() {
        return _endOfTable;
    }

    /**
     * Gets the flags.
     *
     * @return The flags.
     */
    public int getFlags() {
        return _flags;
    }

    /**
     * Gets the number of OMR fields.
     *
     * @return The number of OMR fields.
     */
    public int getOMRFieldsCount() {
        return _omrFieldIndices == null ? 0 : _omrFieldIndices.size();
    }

    /**
     * Gets the column indices of the OMR fields.
     *
     * @return The indices.
     */
    public List<Integer> getOMRFieldIndices() {
        return _omrFieldIndices;
    }

    /**
     * Gets the number of columns.
     *
     * @return The number of columns.
     */
    public int getColumnsCount() {
        return _columnBoundaries == null ? 0 : _columnBoundaries.size();
    }

    /**
     * Gets the bounds of the columns; left and right give each column's start and end.
     *
     * @return The column bounds.
     */
    public List<LeadRect> getColumnBoundaries() {
        return _columnBoundaries;
    }
}
