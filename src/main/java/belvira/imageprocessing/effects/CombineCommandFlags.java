package belvira.imageprocessing.effects;

/**
 * Flags of {@link CombineCommand}, ORed together.
 */
public enum CombineCommandFlags {
    /** Copy the source over the destination. */
    SOURCE_COPY(DefineConstants.L_SRC_COPY);

    private final int intValue;

    private CombineCommandFlags(int value) {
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
