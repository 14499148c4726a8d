package belvira.forms.processing;

/**
 * Rules of a table field; the values are flags.
 */
public enum TableRules {
    /**
     * The table runs over several pages and its header is printed again on each.
     */
    MULTI_PAGE_TABLE_HEADER_REPETED(1);

    private int intValue;

    private TableRules(int value) {
        intValue = value;
    }

    /**
     * Gets the flag value.
     */
    public int getValue() {
        return intValue;
    }
}
