package belvira.imageprocessing.effects;

/**
 * Light direction of {@link EmbossCommand}.
 */
public enum EmbossCommandDirection {
    /** Light from the north. */
    NORTH(DefineConstants.EMBOSS_N);

    private final int intValue;

    private EmbossCommandDirection(int value) {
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
