package belvira.imageprocessing.core;

/**
 * Told about each hole punch that {@link HolePunchRemoveCommand} finds; the listener answers by setting the event's
 * status.
 */
public interface HolePunchRemoveCommandListener {

    /**
     * Called for each hole punch found.
     *
     * @param event The hole punch found.
     */
    void onHolePunchRemoveEvent(HolePunchRemoveCommandEvent event);
}
