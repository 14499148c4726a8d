package belvira.imageprocessing.core.internal;

import java.util.List;

import belvira.LeadRect;

/**
 * One row found by an {@link InvoiceSegmenterCommand}, filled from an {@link InVoice_Row_Result}.
 */
public class InvoiceRowResult {

    private LeadRect _mainZone;

    private boolean _deleted;

    private int _totalLineCount;

    private List<LeadRect> _lineBounds;

    private int _fieldsCount;

    private List<Integer> _fieldColumnIndex;

    private List<LeadRect> _fieldZones;

    private List<Boolean> _fieldsIsDeleted;

    private int _oMRFieldsCount;

    private List<Integer> _oMRColumnIndex;

    private List<LeadRect> _oMRFieldZones;

    /**
     * Sets the main zone of the row.
     *
     * @param value The value.
     */
    public void setMainZone(LeadRect value) {
        _mainZone = value;
    }

    /**
     * Sets whether the row is deleted.
     *
     * @param value The value.
     */
    public void setDeleted(boolean value) {
        _deleted = value;
    }

    /**
     * Sets the number of lines of the row.
     *
     * @param value The value.
     */
    public void setTotalLineCount(int value) {
        _totalLineCount = value;
    }

    /**
     * Gets the bounds of the lines of the row.
     *
     * @return The value.
     */
    public List<LeadRect> getLineBounds() {
        return _lineBounds;
    }

    /**
     * Sets the bounds of the lines of the row.
     *
     * @param value The value.
     */
    public void setLineBounds(List<LeadRect> value) {
        _lineBounds = value;
    }

    /**
     * Sets the number of fields.
     *
     * @param value The value.
     */
    public void setFieldsCount(int value) {
        _fieldsCount = value;
    }

    /**
     * Gets the column index of each field.
     *
     * @return The value.
     */
    public List<Integer> getFieldColumnIndex() {
        return _fieldColumnIndex;
    }

    /**
     * Sets the column index of each field.
     *
     * @param value The value.
     */
    public void setFieldColumnIndex(List<Integer> value) {
        _fieldColumnIndex = value;
    }

    /**
     * Gets the zone of each field.
     *
     * @return The value.
     */
    public List<LeadRect> getFieldZones() {
        return _fieldZones;
    }

    /**
     * Sets the zone of each field.
     *
     * @param value The value.
     */
    public void setFieldZones(List<LeadRect> value) {
        _fieldZones = value;
    }

    /**
     * Gets whether each field is deleted.
     *
     * @return The value.
     */
    public List<Boolean> getFieldsIsDeleted() {
        return _fieldsIsDeleted;
    }

    /**
     * Sets whether each field is deleted.
     *
     * @param value The value.
     */
    public void setFieldsIsDeleted(List<Boolean> value) {
        _fieldsIsDeleted = value;
    }

    /**
     * Sets the number of OMR fields.
     *
     * @param value The value.
     */
    public void setOMRFieldsCount(int value) {
        _oMRFieldsCount = value;
    }

    /**
     * Gets the column index of each OMR field.
     *
     * @return The value.
     */
    public List<Integer> getOMRColumnIndex() {
        return _oMRColumnIndex;
    }

    /**
     * Sets the column index of each OMR field.
     *
     * @param value The value.
     */
    public void setOMRColumnIndex(List<Integer> value) {
        _oMRColumnIndex = value;
    }

    /**
     * Gets the zone of each OMR field.
     *
     * @return The value.
     */
    public List<LeadRect> getOMRFieldZones() {
        return _oMRFieldZones;
    }

    /**
     * Sets the zone of each OMR field.
     *
     * @param value The value.
     */
    public void setOMRFieldZones(List<LeadRect> value) {
        _oMRFieldZones = value;
    }
}
