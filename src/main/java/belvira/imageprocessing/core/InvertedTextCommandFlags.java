package belvira.imageprocessing.core;

/**
 * Flags of {@link InvertedTextCommand}, ORed together.
 */
public enum InvertedTextCommandFlags {
    /** Sizes are in thousandths of an inch, not pixels. */
    USE_DPI(0x00000001),
    /** Collect all found areas into one region. */
    SINGLE_REGION(0x00000002),
    /** Hand each area's region to the listeners. */
    CALLBACK_REGION(0x00000008);

    private final int intValue;

    private InvertedTextCommandFlags(int value) {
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
