package belvira;

/**
 * The data type of a file tag.
 */
public enum RasterTagMetadataDataType {
    BYTE(1),
    ASCII(2),
    UINT16(3),
    UINT32(4),
    RATIONAL(5),
    SBYTE(6),
    UNDEFINED(7),
    INT16(8),
    INT32(9),
    SRATIONAL(10),
    SINGLE(11),
    DOUBLE(12);

    private final int _value;

    RasterTagMetadataDataType(int value) {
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
    public static RasterTagMetadataDataType forValue(int value) {
        for (RasterTagMetadataDataType item : values()) {
            if (item._value == value) {
                return item;
            }
        }
        return null;
    }
}
