package belvira.imageprocessing.core;

/**
 * Units of the dimensions given to {@link FindBarcodeCandidateAreasCommand}.
 */
public enum BarcodeCandidateAreasUnitsType {
    /** Inches. */
    INCHES(0);

    private final int intValue;

    private BarcodeCandidateAreasUnitsType(int value) {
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
