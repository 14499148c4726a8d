package belvira.imageprocessing.core;

/**
 * Whether the bubbles of an {@link OmrZone} have frames.
 */
public enum OmrFrameDetectionMethod {
    /** The engine decides. */
    AUTO(0x00),
    /** The bubbles have frames. */
    WITH_FRAME(0x02);

    private final int intValue;

    private OmrFrameDetectionMethod(int value) {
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
