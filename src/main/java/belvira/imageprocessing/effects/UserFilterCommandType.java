package belvira.imageprocessing.effects;

/**
 * How {@link UserFilterCommand} combines the matrix values.
 */
public enum UserFilterCommandType {
    /** Sum of the weighted values. */
    SUM(DefineConstants.UD_SUM);

    private final int intValue;

    private UserFilterCommandType(int value) {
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
