/*
 * Two ways of positioning a label, coded 0 and 1. Each constant adds itself to valueMap from its
 * constructor, so forValue maps a code back to its constant and returns null for any code without
 * one.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnLabelPositionMode {
    NORMAL(0), RELATIVE_TO_OBJECT(1);

    private int value;
    private static HashMap<Integer, AnnLabelPositionMode> valueMap;

    private AnnLabelPositionMode(int value) {
        this.value = value;
        getValueMap().put(this.value, this);
    }

    /**
     * The map is created on first use because it must exist before the enum's static initializers
     * run.
     */
    private static HashMap<Integer, AnnLabelPositionMode> getValueMap() {
        if (valueMap == null) {
            synchronized (AnnLabelPositionMode.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, AnnLabelPositionMode>();
                }
            }
        }
        return valueMap;
    }

    public static AnnLabelPositionMode forValue(int value) {
        return getValueMap().get(value);
    }

    public int getValue() {
        return this.value;
    }
}
