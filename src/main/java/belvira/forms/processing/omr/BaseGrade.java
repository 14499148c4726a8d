/*
 * Shared state for grading an OMR field: a field name, its bounds, a minimum pass value and a
 * decimal-place count that ObjectiveGrade rounds its scores to, each behind a plain getter and
 * setter. Subclasses supply the scoring through gradeField and the highest attainable score
 * through getRegionFullScore.
 */
package belvira.forms.processing.omr;

import java.io.Serializable;

import belvira.LeadRect;
import belvira.forms.processing.omr.fields.OmrField;

public abstract class BaseGrade implements Serializable {

    public abstract double gradeField(OmrField omrField, int pageNumber);

    private int _decimalPlace;

    public int getDecimalPlace() {
        return _decimalPlace;
    }

    public void setDecimalPlace(int value) {
        _decimalPlace = value;
    }

    private LeadRect _fieldBounds;

    public LeadRect getFieldBounds() {
        return _fieldBounds;
    }

    public void setFieldBounds(LeadRect value) {
        _fieldBounds = value;
    }

    public abstract double getRegionFullScore();

    private String _fieldName;

    public String getFieldName() {
        return _fieldName;
    }

    public void setFieldName(String value) {
        _fieldName = value;
    }

    private double _minPercentPass;

    public double getMinPercentPass() {
        return _minPercentPass;
    }

    public void setMinPercentPass(double value) {
        _minPercentPass = value;
    }
}
