package belvira.imageprocessing.core;

/**
 * How dark a mark must be for {@link OmrCommand} to count its zone as filled.
 */
public enum OmrSensitivity {
    /** Highest sensitivity. */
    HIGHEST(0),
    /** High sensitivity. */
    HIGH(1),
    /** Low sensitivity. */
    LOW(2),
    /** Lowest sensitivity. */
    LOWEST(3);

    private final int intValue;

    private OmrSensitivity(int value) {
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
