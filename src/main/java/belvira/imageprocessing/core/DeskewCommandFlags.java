package belvira.imageprocessing.core;

/**
 * Flags of {@link DeskewCommand}, ORed together.
 */
public enum DeskewCommandFlags {
    /** Rotate the image by the angle found. */
    DESKEW_IMAGE(0x00000000),
    /** Only measure the angle; the image is left as it is. */
    RETURN_ANGLE_ONLY(0x00000001),
    /** Leave the areas uncovered by the rotation unfilled. */
    DO_NOT_FILL_EXPOSED_AREA(0x00000010),
    /** Use the extended, slower detection. */
    USE_EXTENDED_DESKEW(0x00000100);

    private final int intValue;

    private DeskewCommandFlags(int value) {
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
