package belvira.annotations.automation;

/**
 * Listens for the event raised when an object is dragged between the containers of an automation.
 */
public interface AnnDragDropListener {
    /**
     * Called for each drag and drop step; the listener tells whether the drop is allowed.
     *
     * @param e The event data.
     */
    void onDragDrop(AnnDragDropEvent e);
}
