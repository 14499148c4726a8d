package belvira;

/**
 * The reference point of a stream seek.
 */
public enum LeadSeekOrigin {
    BEGIN(0),
    CURRENT(1),
    END(2);

    private final int _value;

    LeadSeekOrigin(int value) {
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
    public static LeadSeekOrigin forValue(int value) {
        for (LeadSeekOrigin item : values()) {
            if (item._value == value) {
                return item;
            }
        }
        return null;
    }
}
