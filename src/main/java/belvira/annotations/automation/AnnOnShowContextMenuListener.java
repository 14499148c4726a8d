package belvira.annotations.automation;

/**
 * Listens for the event raised when the automation asks for the context menu of an object or of the container.
 */
public interface AnnOnShowContextMenuListener {
    /**
     * Called with the automation object of the edited object, or null for the container.
     *
     * @param e The event data.
     */
    void onShowContextMenu(AnnAutomationEvent e);
}
