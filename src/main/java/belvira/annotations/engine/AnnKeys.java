/*
 * Keyboard key codes and modifier flags as integers; forValue maps an exact code back to its
 * constant. KEY_CODE and MODIFIERS cover the low and high 16 bits. A combined value such as SHIFT
 * | SPACE, which is 0x10020, has no constant, so forValue returns null for it.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnKeys {
    NONE(0),
    BACK(0x08),
    TAB(0x09),
    ENTER(0x0d),
    SHIFT_KEY(0x10),
    CONTROL_KEY(0x11),
    MENU(0x12),
    ESCAPE(0x1b),
    SPACE(0x20),
    INSERT(0x2d),
    DELETE_KEY(0x2e),
    ALT(0x40000),
    SHIFT(0x10000),
    CONTROL(0x20000),
    KEY_CODE(0xffff),
    MODIFIERS(0xffff0000);

    private int value;
    private static HashMap<Integer, AnnKeys> valueMap;

    private AnnKeys(int value) {
        this.value = value;
        getValueMap().put(this.value, this);
    }

    private static HashMap<Integer, AnnKeys> getValueMap() {
        if (valueMap == null) {
            synchronized (AnnKeys.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, AnnKeys>();
                }
            }
        }
        return valueMap;
    }

    public static AnnKeys forValue(int value) {
        return getValueMap().get(value);
    }

    public int getValue() {
        return this.value;
    }
}
