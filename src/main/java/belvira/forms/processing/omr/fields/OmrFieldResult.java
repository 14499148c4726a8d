package belvira.forms.processing.omr.fields;

import java.util.List;

/**
 * This class contains the result for a bubble field.
 */
public class OmrFieldResult extends FieldResult {
    /**
     * Set by OmrField to the results joined with ", " for CSV, or with nothing for the other
     * format.
     */
    private String _text;
    /**
     * The collection of the selected items.
     */
    private List<String> _results;
    private String _fieldName;

    /**
     * The overall field confidence.
     */
    private int _confidence;

    /**
     * Get the overall field confidence.
     */
    public int getConfidence() {
        // The truncated average over non-failed collections, or 0 when every collection failed.
        return _confidence;
    }

    /**
     * Get the Omr field name.
     */
    public String getFieldName() {
        return _fieldName;
    }

    /**
     * Get the collection of the selected items.
     */
    public List<String> getResults() {
        // One entry per collection, with empty strings for failed ones. The list is empty when the
        // whole field failed.
        return _results;
    }

    /**
     * Get the CSV or aggregated textual results.
     */
    public String getText() {
        return _text;
    }

    /**
     * Set the overall fields confidence.
     */
    public void setConfidence(int value) {
        _confidence = value;
    }

    /**
     * Set the Omr field name.
     */
    public void setFieldName(String value) {
        _fieldName = value;
    }

    /**
     * Set the collection of the selected items.
     */
    public void setResults(List<String> value) {
        _results = value;
    }

    /**
     * Set the CSV or aggregated textual results.
     */
    public void setText(String value) {
        _text = value;
    }
}
