/*
 * Converts resolution units to and from the integer codes that AutoFixImageResolutionOptions
 * stores: INCH is 1 and MILLIMETER is 2. Each constant's constructor registers itself in a shared
 * map, which forValue then reads.
 */
package belvira;

public enum AutoFixImageResolutionUnit {
    INCH(1),
    MILLIMETER(2);

    private static java.util.HashMap<Integer, AutoFixImageResolutionUnit> mappings;

    /**
     * The map is created lazily because enum constructors run before static field initializers, so
     * it must already exist when the first constant registers.
     */
    private static java.util.HashMap<Integer, AutoFixImageResolutionUnit> getMappings() {
        if (mappings == null) {
            synchronized (AutoFixImageResolutionUnit.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, AutoFixImageResolutionUnit>();
                }
            }
        }
        return mappings;
    }

    private int intValue;

    AutoFixImageResolutionUnit(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static AutoFixImageResolutionUnit forValue(int value) {
        // Returns null for an unregistered code such as 0 or 3.
        return getMappings().get(value);
    }
}
