package belvira.annotations.automation;

/**
 * Listens for the event raised when annotation objects of an automation were added, deleted or modified.
 */
public interface AnnObjectModifiedListener {
    /**
     * Called with the container, the objects and the kind of change.
     *
     * @param e The event data.
     */
    void onObjectModified(AnnObjectModifiedEvent e);
}
