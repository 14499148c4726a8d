package belvira.imageprocessing;

/**
 * Bit values for {@link RotateCommand#setFlags}, ORed together.
 */
public enum RotateCommandFlags {
    /** Keep the image size; corners outside it are cut. */
    NONE(0x0000),
    /** Grow the image so the whole rotated image fits. */
    RESIZE(0x0001);

    private final int intValue;

    private RotateCommandFlags(int value) {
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
