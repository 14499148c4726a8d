package belvira.imageprocessing.core;

/**
 * State of an {@link OmrZone} after {@link OmrCommand} ran.
 */
public enum OmrZoneState {
    /** The zone is not filled. */
    UNFILLED(0),
    /** The zone is filled. */
    FILLED(1);

    private final int intValue;

    private OmrZoneState(int value) {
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
