package belvira.imageprocessing.effects;

/**
 * Filter used by {@link AntiAliasingCommand}.
 */
public enum AntiAliasingCommandType {
    /** The first anti-aliasing filter. */
    TYPE1(DefineConstants.ANTIALIAS_1);

    private final int intValue;

    private AntiAliasingCommandType(int value) {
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
