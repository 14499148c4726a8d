package belvira.imageprocessing.effects;

/**
 * Predefined filters of {@link BinaryFilterCommand}; the engine fills the matrix of the one given.
 */
public enum BinaryFilterCommandPredefined {
    ;

    private final int intValue;

    private BinaryFilterCommandPredefined(int value) {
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
