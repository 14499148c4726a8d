package belvira.forms.processing;

/**
 * What is dropped from a field's image before it is read; the values are flags.
 */
public enum DropoutFlag {
    /**
     * The master form's words inside the field are dropped.
     */
    WORDS_DROPOUT(1);

    private int intValue;

    private DropoutFlag(int value) {
        intValue = value;
    }

    /**
     * Gets the flag value.
     */
    public int getValue() {
        return intValue;
    }
}
