package belvira;

/**
 * The order of the color components of a pixel.
 */
public enum RasterByteOrder {
    RGB(0),
    BGR(1),
    GRAY(2);

    private final int _value;

    RasterByteOrder(int value) {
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
    public static RasterByteOrder forValue(int value) {
        for (RasterByteOrder item : values()) {
            if (item._value == value) {
                return item;
            }
        }
        return null;
    }
}
