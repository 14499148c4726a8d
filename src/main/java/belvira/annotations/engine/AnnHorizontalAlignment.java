/*
 * Left, center and right alignment with the codes 0, 1 and 2. getValue returns a constant's code,
 * and forValue maps a code back to its constant, returning null for any other code such as 3.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnHorizontalAlignment {
    LEFT(0), CENTER(1), RIGHT(2);

    private int value;
    private static HashMap<Integer, AnnHorizontalAlignment> valueMap;

    private AnnHorizontalAlignment(int value) {
        this.value = value;
        // Registration happens in the constructor, before the enum's static initializers run,
        // which is why getValueMap creates the map on first use under the class lock.
        getValueMap().put(this.value, this);
    }

    private static HashMap<Integer, AnnHorizontalAlignment> getValueMap() {
        if (valueMap == null) {
            synchronized (AnnHorizontalAlignment.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, AnnHorizontalAlignment>();
                }
            }
        }
        return valueMap;
    }

    public static AnnHorizontalAlignment forValue(int value) {
        return getValueMap().get(value);
    }

    public int getValue() {
        return this.value;
    }
}
