package belvira;

/**
 * The file formats of images.
 */
public enum RasterImageFormat {
    UNKNOWN(0),
    PNG(1),
    JPEG(2),
    TIF(3),
    FPX(4),
    ECW(5);

    private final int _value;

    RasterImageFormat(int value) {
        _value = value;
    }

    /**
     * Gets the integer value.
     */
    public int getValue() {
        return _value;
    }

    /**
     * Returns the format with the value, or null if there is none.
     */
    public static RasterImageFormat forValue(int value) {
        for (RasterImageFormat format : values()) {
            if (format._value == value) {
                return format;
            }
        }
        return null;
    }

    /**
     * Returns the format whose integer value is written in the text, or null if there is none.
     *
     * @throws NumberFormatException if the text is not an integer.
     */
    public static RasterImageFormat internalForValue(String value) {
        return forValue(Integer.parseInt(value.trim()));
    }
}
