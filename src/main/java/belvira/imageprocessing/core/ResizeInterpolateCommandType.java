package belvira.imageprocessing.core;

/**
 * Interpolation used by {@link ResizeInterpolateCommand}.
 */
public enum ResizeInterpolateCommandType {
    /** Bicubic interpolation. */
    BICUBIC(0x0004);

    private final int intValue;

    private ResizeInterpolateCommandType(int value) {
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
