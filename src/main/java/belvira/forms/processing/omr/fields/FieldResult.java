package belvira.forms.processing.omr.fields;

public abstract class FieldResult {
    private FieldStatus _status;
    
    public FieldResult() {
        _status = FieldStatus.FAILED;
    }
    
    /**
     * Gets or sets the status of the field. The field results are only valid if the status is FieldStatus.SUCCESS.
     */
    public FieldStatus getStatus() {
        return _status;
    }
    
    public void setStatus(FieldStatus value) {
        _status = value;
    }
}
