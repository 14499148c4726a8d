package belvira.imageprocessing.core;

/**
 * Direction of the lines that {@link LineRemoveCommand} removes.
 */
public enum LineRemoveCommandType {
    /** Horizontal lines. */
    HORIZONTAL(0x00000001),
    /** Vertical lines. */
    VERTICAL(0x00000002);

    private final int intValue;

    private LineRemoveCommandType(int value) {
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
