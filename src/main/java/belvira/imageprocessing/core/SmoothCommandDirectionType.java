/*
 * Maps the HORIZONTAL and VERTICAL constants to the integer codes 0 and 1 and back again; each
 * constant's constructor records itself in a shared map, and forValue looks codes up in that map.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;

public enum SmoothCommandDirectionType {
    HORIZONTAL(0),
    VERTICAL(1);

    static private HashMap<Integer, SmoothCommandDirectionType> mappings;
    private int intValue;

    private SmoothCommandDirectionType(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    static public SmoothCommandDirectionType forValue(int value) {
        return getMappings().get(value);
    }

    static private HashMap<Integer, SmoothCommandDirectionType> getMappings() {
        // The map is created on first use because the constructors run before any static
        // initializer for it could; a code other than 0 or 1 gives null from forValue.
        if (mappings == null) {
            synchronized (SmoothCommandDirectionType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, SmoothCommandDirectionType>();
                }
            }
        }
        return mappings;
    }

    public int getValue() {
        return intValue;
    }
}
