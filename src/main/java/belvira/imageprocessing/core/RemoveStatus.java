package belvira.imageprocessing.core;

import belvira.L_ERROR;

/**
 * What a remove command does with the object its listener was told about; the status goes back to the engine.
 */
public enum RemoveStatus {
    /** Remove the object. */
    REMOVE(1),
    /** Leave the object in the image. */
    NO_REMOVE(2),
    /** Stop the command. */
    CANCEL(L_ERROR.ERROR_USER_ABORT.getValue());

    private final int intValue;

    private RemoveStatus(int value) {
        intValue = value;
    }

    /**
     * Gets the value passed to the engine.
     *
     * @return The value.
     */
    public int getValue() {
        return intValue;
    }
}
