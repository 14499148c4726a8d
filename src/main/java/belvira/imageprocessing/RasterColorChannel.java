package belvira.imageprocessing;

/**
 * Color channel a command works on.
 */
public enum RasterColorChannel {
    /** All channels together. */
    MASTER(0);

    private final int intValue;

    private RasterColorChannel(int value) {
        intValue = value;
    }

    /**
     * Gets the value passed to the engine.
     *
     * @return The channel value.
     */
    public int getValue() {
        return intValue;
    }
}
