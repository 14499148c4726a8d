package belvira.annotations.automation;

/**
 * Listens for the event raised when annotation objects of an automation are about to change.
 */
public interface AnnBeforeObjectChangedListener {
    /**
     * Called with the objects and the kind of change; the listener may cancel the change.
     *
     * @param e The event data.
     */
    void onBeforeChangedEvent(AnnBeforeObjectChangedEvent e);
}
