/*
 * Two hit-test modes, each tied to an integer code. Each constant registers itself in valueMap as
 * it is built, so forValue maps a code back to its constant and returns null for any other code.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnHitTestBehavior {
    INTERSECTS(0),
    CONTAINS(1);

    private int value;
    private static HashMap<Integer, AnnHitTestBehavior> valueMap;

    private AnnHitTestBehavior(int value) {
        this.value = value;
        getValueMap().put(this.value, this);
    }

    /**
     * Created on first use because constants run their constructors before static initializers;
     * giving valueMap an initializer would reset it to an empty map after registration.
     */
    private static HashMap<Integer, AnnHitTestBehavior> getValueMap() {
        if (valueMap == null) {
            synchronized (AnnHitTestBehavior.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, AnnHitTestBehavior>();
                }
            }
        }
        return valueMap;
    }

    public static AnnHitTestBehavior forValue(int value) {
        return getValueMap().get(value);
    }

    public int getValue() {
        return this.value;
    }
}
