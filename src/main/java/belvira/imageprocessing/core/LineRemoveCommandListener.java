package belvira.imageprocessing.core;

/**
 * Told about each line that {@link LineRemoveCommand} finds; the listener answers by setting the event's
 * status.
 */
public interface LineRemoveCommandListener {

    /**
     * Called for each line found.
     *
     * @param event The line found.
     */
    void onLineRemoveEvent(LineRemoveCommandEvent event);
}
