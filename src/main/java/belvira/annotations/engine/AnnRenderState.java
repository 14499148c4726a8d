package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Values are bit flags combined with OR. ALL (7) is LOCK | CONTENT | LABEL.
 */
public enum AnnRenderState {
    /**
     * No special objects are rendered.
     */
    NONE(0),
    /**
     * Locked objects are rendered (default).
     */
    LOCK(1),
    /**
     * Objects with contents are rendered (default).
     */
    CONTENT(2),
    /**
     * Labels are rendered (default).
     */
    LABEL(4),
    /**
     * All special objects are rendered.
     */
    ALL(7);

    private static HashMap<Integer, AnnRenderState> valueMap;

    private static HashMap<Integer, AnnRenderState> getValueMap() {
        if (valueMap == null) {
            synchronized (AnnRenderState.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, AnnRenderState>();
                }
            }
        }
        return valueMap;
    }

    /**
     * Returns null for values that match no single constant, such as 3 (LOCK | CONTENT).
     */
    public static AnnRenderState forValue(int value) {
        return getValueMap().get(value);
    }

    private int value;

    AnnRenderState(int value) {
        this.value = value;
        // Each constant registers itself while it is constructed. The map is created lazily and
        // has no field initializer, because enum constants are built before static field
        // initializers run and an initializer would wipe the entries.
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }
}
