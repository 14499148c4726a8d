package belvira.imageprocessing.core;

/**
 * Flags of {@link ApplyModalityLookupTableCommand}.
 */
public enum ModalityLookupTableCommandFlags {
    /** No flags. */
    NONE(0x0000);

    private final int intValue;

    private ModalityLookupTableCommandFlags(int value) {
        intValue = value;
    }

    /**
     * Gets the value passed to the engine.
     *
     * @return The value.
     */
    public int getValue() {
        return intValue;
    }
}
