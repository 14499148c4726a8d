package belvira;

/**
 * The corner of the image data where the first pixel row starts.
 */
public enum RasterViewPerspective {
    TOP_LEFT(1);

    private final int _value;

    RasterViewPerspective(int value) {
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
    public static RasterViewPerspective forValue(int value) {
        for (RasterViewPerspective item : values()) {
            if (item._value == value) {
                return item;
            }
        }
        return null;
    }
}
