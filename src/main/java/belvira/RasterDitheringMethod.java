package belvira;

/**
 * The dithering used when colors are reduced.
 */
public enum RasterDitheringMethod {
    NONE(0);

    private final int _value;

    RasterDitheringMethod(int value) {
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
    public static RasterDitheringMethod forValue(int value) {
        for (RasterDitheringMethod item : values()) {
            if (item._value == value) {
                return item;
            }
        }
        return null;
    }
}
