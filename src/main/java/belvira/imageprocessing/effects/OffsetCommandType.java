package belvira.imageprocessing.effects;

/**
 * How {@link OffsetCommand} fills the uncovered area.
 */
public enum OffsetCommandType {
    /** Fill with the back color. */
    COLOR(DefineConstants.FILL_CLR);

    private final int intValue;

    private OffsetCommandType(int value) {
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
