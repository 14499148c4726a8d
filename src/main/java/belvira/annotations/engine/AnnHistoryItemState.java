package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Specifies what happened to an annotation object recorded in the history.
 */
public enum AnnHistoryItemState {
    /**
     * The object was added.
     */
    ADDED(0),

    /**
     * The object was modified.
     */
    MODIFIED(1),

    /**
     * The object was deleted.
     */
    DELETED(2),

    /**
     * The object was added and then modified.
     */
    ADDED_AND_MODIFIED(3);

    private static HashMap<Integer, AnnHistoryItemState> valueMap;

    private final int intValue;

    private AnnHistoryItemState(int value) {
        intValue = value;
        getValueMap().put(value, this);
    }

    private static HashMap<Integer, AnnHistoryItemState> getValueMap() {
        if (valueMap == null) {
            synchronized (AnnHistoryItemState.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, AnnHistoryItemState>();
                }
            }
        }
        return valueMap;
    }

    /**
     * Gets the member with the given value.
     *
     * @param value The integer value.
     * @return The member, or null when no member has this value.
     */
    public static AnnHistoryItemState forValue(int value) {
        return getValueMap().get(value);
    }

    /**
     * Gets the integer value of this member.
     *
     * @return The integer value.
     */
    public int getValue() {
        return intValue;
    }
}
