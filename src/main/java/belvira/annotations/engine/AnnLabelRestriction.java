/*
 * Ways a label can be restricted, coded 0, 1, 2 and 4, so the non-zero values are separate bits.
 * forValue maps only these exact codes, so a combination such as 3 returns null. AnnLabel keeps
 * its restriction as a plain int and can hold such a combination.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnLabelRestriction {
    /**
     * No restriction.
     */
    NONE(0),

    /**
     * Restricted to container.
     */
    RESTRICT_TO_CONTAINER(1),

    /**
     * Restricted to object bounds.
     */
    RESTRICT_TO_OBJECT_BOUNDS(2),

    /**
     * Restricted to user rectangle.
     */
    RESTRICT_TO_USER_RECT(4);

    private int value;
    private static HashMap<Integer, AnnLabelRestriction> valueMap;

    /**
     * Registering during construction relies on getValueMap creating the map lazily; an
     * initializer on valueMap would wipe these entries once the constants are built.
     */
    private AnnLabelRestriction(int value) {
        this.value = value;
        getValueMap().put(this.value, this);
    }

    private static HashMap<Integer, AnnLabelRestriction> getValueMap() {
        if (valueMap == null) {
            synchronized (AnnLabelRestriction.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, AnnLabelRestriction>();
                }
            }
        }
        return valueMap;
    }

    public static AnnLabelRestriction forValue(int value) {
        return getValueMap().get(value);
    }

    public int getValue() {
        return this.value;
    }
}
