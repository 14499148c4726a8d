/*
 * Grades a rubric-style OMR region by turning the chosen bubble positions into a fraction between
 * the pass minimum and one. The constructor fixes the rounding setting at 2.
 */
package belvira.forms.processing.omr;

import java.math.BigDecimal;
import java.math.MathContext;

import belvira.ArgumentNullException;
import belvira.forms.processing.omr.fields.OmrCollection;
import belvira.forms.processing.omr.fields.OmrCollectionStatus;
import belvira.forms.processing.omr.fields.OmrField;

public class RubricGrade extends BaseGrade {

    /**
     * Create an empty RubricGrade instance.
     * 
     * @param minPercentPass Minimum percentage of the score that a student must get to pass this region.
     */
    public RubricGrade(double minPercentPass) {
        super();
        setMinPercentPass(minPercentPass);
        setDecimalPlace(2);
    }

    @Override
    public double getRegionFullScore() {
        return 100.0;
    }

    @Override
    public double gradeField(OmrField omrField, int idx) {
        if (omrField == null) {
            throw new ArgumentNullException("omrField");
        }
        int totalQuestions = omrField.getRowsCount() * omrField.getColumnsCount();
        int answeredQuestions = 0;
        for (int i = 0; i < omrField.getFields().size(); i++) {
            OmrCollection collection = omrField.getFields().get(i);
            if (collection.getStatus() == OmrCollectionStatus.SUCCESS) {

                // the selected index is zero-based
                answeredQuestions = answeredQuestions + collection.getSelectedIndex() + 1;
            }
        }

        // The answered share is scaled into the range from the pass minimum up to 1. Example: 1
        // row, 5 columns, one collection at index 2 and a minimum of 0.5 give 3/5 × 0.5 + 0.5 =
        // 0.8.
        double gradePercent = ((double) answeredQuestions / totalQuestions) *  (1 - getMinPercentPass()) + getMinPercentPass();

        // MathContext counts significant digits, so 0.8333 becomes 0.83. A field with zero rows or
        // columns makes gradePercent non-finite, and the BigDecimal constructor then throws
        // NumberFormatException.
        return new BigDecimal(gradePercent, new MathContext(getDecimalPlace())).doubleValue();
    }
}
