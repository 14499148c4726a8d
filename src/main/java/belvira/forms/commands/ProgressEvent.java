/*
 * Progress notification for bank check processing. It carries the field being handled, its type, a
 * percentage and a ProcessState, all set at construction, plus a cancel flag, which is the only
 * value that can change afterwards.
 */
package belvira.forms.commands;

import belvira.LeadEvent;

public class ProgressEvent extends LeadEvent {

    private static final long serialVersionUID = 1L;

    public ProgressEvent(Object source,
                         BankCheckField currentField,
                         BankCheckFieldType fieldType,
                         int percentage,
                         ProcessState state) {

        super(source);

        this.currentField = currentField;
        this.state = state;
        this.fieldType = fieldType;
        // The percentage is stored as given, with no range check.
        this.percentage = percentage;
    }

    private BankCheckField currentField;
    private BankCheckFieldType fieldType;
    private int percentage;
    /**
     * Starts false and changes only through setCancel.
     */
    private boolean cancel = false;
    private ProcessState state;

    public boolean getCancel() {
        return cancel;
    }

    public BankCheckField getCurrentField() {
        return currentField;
    }

    public BankCheckFieldType getFieldType() {
        return fieldType;
    }

    public int getPercentage() {
        return percentage;
    }

    public ProcessState getState() {
        return state;
    }

    public void setCancel(boolean value) {
        this.cancel = value;
    }

}
