package belvira;

/**
 * Provides values to specify the reason for a data copy operation.
 *
 */
public enum CopyRasterImageDataReason {
    CREATE_TEMP(0),
    COPY(1);

    /**
     * This field has no initializer because it is first used from the constructor, before static
     * initializers would run. getMappings creates it on demand.
     */
    private static java.util.HashMap<Integer, CopyRasterImageDataReason> mappings;

    private static java.util.HashMap<Integer, CopyRasterImageDataReason> getMappings() {
        if (mappings == null) {
            synchronized (CopyRasterImageDataReason.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, CopyRasterImageDataReason>();
                }
            }
        }
        return mappings;
    }

    private int intValue;

    CopyRasterImageDataReason(int value) {
        intValue = value;
        // Two constants with the same value would leave only the later one reachable through
        // forValue.
        getMappings().put(value, this);
    }

    /**
     * Gets the integer representation of the enum value.
     *
     * @return The integer representation of the enum value.
     */
    public int getValue() {
        return intValue;
    }

    /**
     * Converts the pass integer representation of the value to its enum value representation.
     *
     * @param value the value to be converted.
     * @return the corresponding enum value for the pass integer representation; otherwise null.
     */
    public static CopyRasterImageDataReason forValue(int value) {
        // Any value other than 0 or 1 returns null, so callers must handle it.
        return getMappings().get(value);
    }
}
