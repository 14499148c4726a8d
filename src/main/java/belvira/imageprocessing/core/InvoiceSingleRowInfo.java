package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;

/**
 * One row found by {@link InvoiceAnalyzerCommand}. The column, type and zone lists are parallel by
 * index.
 */
public class InvoiceSingleRowInfo {

    private LeadRect _rowZone;

    private List<Integer> _fieldColumns = new ArrayList<Integer>();

    private List<InvoiceFiledType> _fieldType = new ArrayList<InvoiceFiledType>();

    private List<LeadRect> _fieldsZones = new ArrayList<LeadRect>();

    /**
     * Sets the zone of the row.
     *
     * @param value The zone.
     */
    public void setRowZone(LeadRect value) {
        _rowZone = value;
    }

    /**
     * Gets the column of each field.
     *
     * @return The column indexes.
     */
    public List<Integer> getFieldColumns() {
        return _fieldColumns;
    }

    /**
     * Gets the kind of each field.
     *
     * @return The field kinds.
     */
    public List<InvoiceFiledType> getFieldType() {
        return _fieldType;
    }

    /**
     * Gets the zone of each field.
     *
     * @return The field zones.
     */
    public List<LeadRect> getFieldsZones() {
        return _fieldsZones;
    }
}
