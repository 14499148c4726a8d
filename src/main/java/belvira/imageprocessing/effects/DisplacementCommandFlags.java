package belvira.imageprocessing.effects;

/**
 * Flags of {@link DisplacementCommand}, ORed together.
 */
public enum DisplacementCommandFlags {
    /** Fill uncovered pixels with the fill color. */
    COLOR(DefineConstants.FILL_CLR),
    /** Tile the displacement map over the image. */
    TILE(DefineConstants.DSPL_TILE);

    private final int intValue;

    private DisplacementCommandFlags(int value) {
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
