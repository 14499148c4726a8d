package belvira.imageprocessing.effects;

/**
 * Flags of {@link DeinterlaceCommand}, ORed together.
 */
public enum DeinterlaceCommandFlags {
    /** Smooth the replaced lines. */
    SMOOTH(DefineConstants.DEINTERLACE_SMOOTH),
    /** Replace the even lines. */
    EVEN(DefineConstants.DEINTERLACE_EVEN);

    private final int intValue;

    private DeinterlaceCommandFlags(int value) {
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
