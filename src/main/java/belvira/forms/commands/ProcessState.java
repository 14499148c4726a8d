package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum of the different states of processing a field
 */
public enum ProcessState {
    /**
     * When we just start processing a field
     */
    START(0),

    /**
     * When current field is processed to get the result of field
     */
    PROCESSED(1),

    WILL_PROCESS(2),

    FINISH(3);

    /**
     * Each constant registers itself in the map as it is built.
     */
    ProcessState(int value) {
        this.value = value;
        getStateMap().put(value, this);
    }

    private int value;
    /**
     * Must keep no initializer: it would run after the constants register and wipe the map.
     */
    private static Map<Integer, ProcessState> stateMap;

    private static Map<Integer, ProcessState> getStateMap() {
        if (stateMap == null) {
            synchronized (ProcessState.class) {
                if (stateMap == null) {
                    stateMap = new HashMap<Integer, ProcessState>();
                }
            }
        }
        return stateMap;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value that has no state.
     */
    public static ProcessState forValue(int value) {
        return getStateMap().get(value);
    }
}
