/*
 * Codes document kinds as integers, with ERROR at 0 and IDENTITY_CARD at 6. Codes are looked back
 * up through a map that each constant fills as it is constructed, and forValue gives null for
 * other codes.
 */
package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

public enum DocumentCode {

    ERROR(0), // 0
    PASSPORT(1), // 1
    VISA(2), // 2
    PASSPORT_CARD(3), // 3
    CREW_MEMBER(4), // 4
    OFFICIAL_TRAVEL_DOCUMENT(5), // 5
    IDENTITY_CARD(6); // 6

    /**
     * Has no initializer, since one would run after the constants and replace the map they filled
     * with an empty one.
     */
    private static Map<Integer, DocumentCode> valueMap;

    private static Map<Integer, DocumentCode> getValueMap() {

        if (valueMap == null) {
            synchronized (DocumentCode.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, DocumentCode>();
                }
            }
        }
        return valueMap;
    }

    public static DocumentCode forValue(int value) {
        return getValueMap().get(value);
    }

    private int value;

    private DocumentCode(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

}
