package belvira.imageprocessing.core;

/**
 * Flags of {@link LineRemoveCommand}, ORed together.
 */
public enum LineRemoveCommandFlags {
    /** Collect all removed lines into one region. */
    SINGLE_REGION(0x00000002),
    /** Hand each line's region to the listeners. */
    CALLBACK_REGION(0x00000008),
    /** Use the variance setting. */
    USE_VARIANCE(0x00000800);

    private final int intValue;

    private LineRemoveCommandFlags(int value) {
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
