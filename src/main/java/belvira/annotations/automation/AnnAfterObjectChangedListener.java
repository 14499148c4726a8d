package belvira.annotations.automation;

/**
 * Listens for the event raised when annotation objects of an automation have changed.
 */
public interface AnnAfterObjectChangedListener {
    /**
     * Called with the objects and the kind of change.
     *
     * @param e The event data.
     */
    void onAfterChangedEvent(AnnAfterObjectChangedEvent e);
}
