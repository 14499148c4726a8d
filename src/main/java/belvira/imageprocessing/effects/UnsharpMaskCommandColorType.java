package belvira.imageprocessing.effects;

/**
 * Color space in which {@link UnsharpMaskCommand} works.
 */
public enum UnsharpMaskCommandColorType {
    /** No color space given; the command uses RGB. */
    NONE(0),
    /** RGB color space. */
    RGB(DefineConstants.RGB_SPACE);

    private final int intValue;

    private UnsharpMaskCommandColorType(int value) {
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
