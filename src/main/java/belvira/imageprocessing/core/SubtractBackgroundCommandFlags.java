package belvira.imageprocessing.core;

import java.util.HashMap;

/**
 * Values use separate bits, 0x01 for the background and 0x10 for the subtracted image; a combined
 * value such as 0x11 has no constant, so forValue returns null for it.
 */
public enum SubtractBackgroundCommandFlags {
    BACKGROUND_IS_DARKER(0x00),  // Identifies the background variable value as 0
    BACKGROUND_IS_BRIGHTER(0x01), // Identifies the background variable value as 1
    SUBTRACTED_IMAGE(0x00), // Identifies the subtracted image variable value as 0
    THE_BACKGROUND(0x10);   // Identifies the subtracted image variable as the "background"

    static private HashMap<Integer, SubtractBackgroundCommandFlags> mappings;
    private int intValue;

    private SubtractBackgroundCommandFlags(int value) {
        intValue = value;
        // BACKGROUND_IS_DARKER and SUBTRACTED_IMAGE share 0x00, so the later put wins and
        // forValue(0) returns SUBTRACTED_IMAGE.
        getMappings().put(value, this);
    }

    static public SubtractBackgroundCommandFlags forValue(int value) {
        return getMappings().get(value);
    }

    static private HashMap<Integer, SubtractBackgroundCommandFlags> getMappings() {
        if (mappings == null) {
            synchronized (SubtractBackgroundCommandFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, SubtractBackgroundCommandFlags>();
                }
            }
        }
        return mappings;
    }

    public int getValue() {
        return intValue;
    }
}
