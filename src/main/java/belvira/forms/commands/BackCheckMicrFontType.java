/*
 * Maps MICR font kinds to stable integer codes and back. Each constant registers itself, from its
 * constructor, in a static map that is created on first use, and forValue looks codes up there,
 * returning null for any code not registered, such as 3.
 */
package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

public enum BackCheckMicrFontType {

    UNKNOWN(0), // 0
    E13B(1), // 1
    CMC7(2); // 2

    /**
     * Has no initializer, since a static initializer runs after the constants are built and would
     * replace the map they filled with an empty one.
     */
    private static Map<Integer, BackCheckMicrFontType> valueMap;

    private static Map<Integer, BackCheckMicrFontType> getValueMap() {

        if (valueMap == null) {
            synchronized (BackCheckMicrFontType.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, BackCheckMicrFontType>();
                }
            }
        }
        return valueMap;
    }

    public static BackCheckMicrFontType forValue(int value) {
        return getValueMap().get(value);
    }

    private int value;

    private BackCheckMicrFontType(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }
}
