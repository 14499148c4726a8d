/*
 * Numbers the kinds of bank check fields, from NONE at 0 through SIGNATURE at 5, and converts
 * between kinds and codes. Each constant's constructor records it in the static map that forValue
 * reads, so forValue(3) gives AMOUNT and an unlisted code gives null.
 */
package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

public enum BankCheckFieldType {

    NONE(0), // 0
    MICR(1), // 1
    DATE(2), // 2
    AMOUNT(3), // 3
    NAME(4), // 4
    SIGNATURE(5); // 5

    private static Map<Integer, BankCheckFieldType> valueMap;

    private static Map<Integer, BankCheckFieldType> getValueMap() {

        if (valueMap == null) {
            synchronized (BankCheckFieldType.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, BankCheckFieldType>();
                }
            }
        }
        return valueMap;
    }

    public static BankCheckFieldType forValue(int value) {
        return getValueMap().get(value);
    }

    private int value;

    private BankCheckFieldType(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

}
