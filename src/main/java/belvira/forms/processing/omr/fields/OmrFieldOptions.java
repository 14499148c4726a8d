package belvira.forms.processing.omr.fields;

import belvira.ocr.OcrOmrSensitivity;

/**
 * The Omr fields options.
 */
public class OmrFieldOptions {

    //region Private Data Members
    public OmrFieldOrientation _fieldOrientation;
    /**
     * The fields are public, so values can change without the setters. OmrField copies options on
     * get and set, so a change to a copy does not reach a field.
     */
    public ColumnsReportOrder _columnsReportOrder;
    public OcrOmrSensitivity _omrSensitivity;
    public boolean _gradeThisField;
    public OmrTextFormat _textFormat;
    /**
     * Grades are only stored here; nothing in this class applies them.
     */
    public double _correctGrade, _incorrectGrade, _noResponseGrade;
    //endregion

    //region Public Constructor

    public OmrFieldOptions() {
        // OmrField starts with these defaults, so its first setOptions regroups bubbles only when
        // the new orientation is not ROW_WISE.
        _fieldOrientation = OmrFieldOrientation.ROW_WISE;
        _columnsReportOrder = ColumnsReportOrder.LEFT_TO_RIGHT;
        _omrSensitivity = OcrOmrSensitivity.HIGHEST;
        _gradeThisField = false;
        _textFormat = OmrTextFormat.CSV;
        _correctGrade = 0;
        _incorrectGrade = 0;
        _noResponseGrade = 0;
    }
    //endregion

    //region Public Methods

    /**
     * Get the column report order.
     */
    public ColumnsReportOrder getColumnsReportOrder() {
        return _columnsReportOrder;
    }

    /**
     * Get the reward grade for the response.
     */
    public double getCorrectGrade() {
        return _correctGrade;
    }

    /**
     * Get the field orientation.
     */
    public OmrFieldOrientation getFieldOrientation() {
        return _fieldOrientation;
    }

    /**
     * Get if the field should be graded.
     */
    public boolean getGradeThisField() {
        return _gradeThisField;
    }

    /**
     * Get the penalty grade for the incorrect responses.
     */
    public double getIncorrectGrade() {
        return _incorrectGrade;
    }

    /**
     * Get the grade for the no response.
     */
    public double getNoResponseGrade() {
        return _noResponseGrade;
    }

    /**
     * Get the Omr response sensitivity.
     */
    public OcrOmrSensitivity getOmrSensitivity() {
        return _omrSensitivity;
    }

    /**
     * Get the text format.
     */
    public OmrTextFormat getTextFormat() {
        return _textFormat;
    }

    /**
     * Set the column report order.
     */
    public void setColumnsReportOrder(ColumnsReportOrder value) {
        _columnsReportOrder = value;
    }

    /**
     * Set the correct response grade.
     * @param value The grade to set.
     */
    public void setCorrectGrade(double value) {
        _correctGrade = value;
    }

    /**
     * Set the field orientation.
     * @param value The orientation to set.
     */
    public void setFieldOrientation(OmrFieldOrientation value) {
        _fieldOrientation = value;
    }

    /**
     * Set if the field should be graded.
     * @param value True if the field should be graded.
     */
    public void setGradeThisField(boolean value) {
        _gradeThisField = value;
    }

    /**
     * Set the incorrect response grade.
     * @param value The grade to set.
     */
    public void setIncorrectGrade(double value) {
        _incorrectGrade = value;
    }

    /**
     * Set the no response grade.
     * @param value The grade to set.
     */
    public void setNoResponseGrade(double value) {
        _noResponseGrade = value;
    }

    /**
     * Set the Omr response sensitivity.
     * @param value The sensitivity to set.
     */
    public void setOmrSensitivity(OcrOmrSensitivity value) {
        _omrSensitivity = value;
    }

    /**
     * Set the text format.
     * @param value The text format to set.
     */
    public void setTextFormat(OmrTextFormat value) {
        _textFormat = value;
    }
    //endregion

    @Override
    public OmrFieldOptions clone() {
        // Every member is an enum, a boolean or a double, so the copy shares no mutable state with
        // the original.
        OmrFieldOptions options = new OmrFieldOptions();
        options.setFieldOrientation(_fieldOrientation);
        options.setColumnsReportOrder(_columnsReportOrder);
        options.setOmrSensitivity(_omrSensitivity);
        options.setGradeThisField(_gradeThisField);
        options.setTextFormat(_textFormat);
        options.setCorrectGrade(_correctGrade);
        options.setIncorrectGrade(_incorrectGrade);
        options.setNoResponseGrade(_noResponseGrade);
        return options;
    }
}
