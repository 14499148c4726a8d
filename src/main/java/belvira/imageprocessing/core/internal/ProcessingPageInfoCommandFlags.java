package belvira.imageprocessing.core.internal;

/**
 * What a {@link ProcessingPageInfoCommand} collects, ORed together.
 */
public enum ProcessingPageInfoCommandFlags {
    /** Collect the OCR words. */
    OCR_WORDS(0x00000001),
    /** Collect the lines. */
    LINES(0x00000002),
    /** Collect the tables. */
    TABLES(0x00000004);

    private final int intValue;

    private ProcessingPageInfoCommandFlags(int value) {
        intValue = value;
    }

    /**
     * Gets the flag value.
     *
     * @return The flag value.
     */
    public int getValue() {
        return intValue;
    }
}
