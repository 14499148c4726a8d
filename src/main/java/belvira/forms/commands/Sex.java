/*
 * Lists sex values, each with an integer code and display label; each constant registers itself in
 * a map so forValue can look a constant up by its code.
 */
package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

public enum Sex {
    ERROR(0, "Error"),
    UNSPECIFIED(1, "Unspecified"),
    MALE(2, "Male"),
    FEMALE(3, "Female");

    private int value;
    private String label;
    private static Map<Integer, Sex> valueMap;

    Sex(int value, String label) {
        this.value = value;
        this.label = label;
        getValueMap().put(value, this);
    }

    /**
     * Enum constants are built before static initializers run, so the map is created lazily on the
     * first constructor call.
     */
    private static Map<Integer, Sex> getValueMap() {
        if (valueMap == null) {
            synchronized (Sex.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, Sex>();
                }
            }
        }
        return valueMap;
    }

    /**
     * Returns null for a code with no constant, such as 4.
     */
    public static Sex forValue(int value) {
        return getValueMap().get(value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label;
    }
}
