/*
 * Codes the two ID card regions, USA as 0 and EU as 1, with a reverse lookup map that each
 * constant fills as it is constructed. forValue returns null for any other integer.
 */
package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

public enum IDCardRegion {

    USA(0), EU(1);

    private static Map<Integer, IDCardRegion> valueMap;

    private static Map<Integer, IDCardRegion> getValueMap() {

        if (valueMap == null) {
            synchronized (IDCardRegion.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, IDCardRegion>();
                }
            }
        }
        return valueMap;
    }

    public static IDCardRegion forValue(int value) {
        return getValueMap().get(value);
    }

    private int value;

    private IDCardRegion(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

}
