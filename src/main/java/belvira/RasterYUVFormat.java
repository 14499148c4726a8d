package belvira;

/**
 * The layout of YUV image data.
 */
public enum RasterYUVFormat {
    NV21(0),
    YUV_420_888(1);

    private final int _value;

    RasterYUVFormat(int value) {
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
    public static RasterYUVFormat forValue(int value) {
        for (RasterYUVFormat item : values()) {
            if (item._value == value) {
                return item;
            }
        }
        return null;
    }
}
