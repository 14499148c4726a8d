package belvira.imageprocessing.effects;

/**
 * Predefined filters of {@link SpatialFilterCommand}; the engine fills the matrix of the one given.
 */
public enum SpatialFilterCommandPredefined {
    ;

    private final int intValue;

    private SpatialFilterCommandPredefined(int value) {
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
