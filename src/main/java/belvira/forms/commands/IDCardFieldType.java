/*
 * Lists ID card field kinds with integer codes 0 to 4 and display names; toString returns the
 * name, such as "Address" for ADDRESS. forValue maps a code back through a static map that each
 * constant fills as it is constructed, and returns null for any other code.
 */
package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

public enum IDCardFieldType {

    NUMBER(0, "Number"), // 0
    NAME(1, "Name"), // 1
    ADDRESS(2, "Address"), // 2
    STATE(3, "State"), // 3
    UNKNOWN(4, "Unknown"); // 4

    private static Map<Integer, IDCardFieldType> valueMap;

    private static Map<Integer, IDCardFieldType> getValueMap() {

        if (valueMap == null) {
            synchronized (IDCardFieldType.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, IDCardFieldType>();
                }
            }
        }
        return valueMap;
    }

    public static IDCardFieldType forValue(int value) {
        return getValueMap().get(value);
    }

    private int value;
    private String description;

    private IDCardFieldType(int value, String description) {
        this.value = value;
        this.description = description;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return description;
    }

}
