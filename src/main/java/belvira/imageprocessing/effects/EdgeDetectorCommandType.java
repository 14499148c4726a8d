package belvira.imageprocessing.effects;

/**
 * Filter of {@link EdgeDetectorCommand}.
 */
public enum EdgeDetectorCommandType {
    /** The first Laplace filter. */
    LAPLACE1(DefineConstants.EDG_LAPLACE_1);

    private final int intValue;

    private EdgeDetectorCommandType(int value) {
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
