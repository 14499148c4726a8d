package belvira.imageprocessing.effects;

/**
 * Edge type of {@link EdgeDetectEffectCommand}.
 */
public enum EdgeDetectEffectCommandType {
    /** Soft, smooth edges. */
    SMOOTH(DefineConstants.EDGE_SOFT);

    private final int intValue;

    private EdgeDetectEffectCommandType(int value) {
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
