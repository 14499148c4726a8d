package belvira;

/**
 * How a new region area combines with the image's region.
 */
public enum RasterRegionCombineMode {
    /** Replaces the region with the area. */
    SET(1),
    /** Removes the area from the region. */
    AND_NOT_REGION(3),
    /** Adds the area to the region. */
    OR(4),
    /** Replaces the region with everything outside the area. */
    SET_NOT(6);

    private final int _value;

    RasterRegionCombineMode(int value) {
        _value = value;
    }

    /**
     * Gets the integer value.
     */
    public int getValue() {
        return _value;
    }

    /**
     * Returns the constant with the value, or null if there is none.
     */
    public static RasterRegionCombineMode forValue(int value) {
        for (RasterRegionCombineMode item : values()) {
            if (item._value == value) {
                return item;
            }
        }
        return null;
    }
}
