package belvira.annotations.engine;

/**
 * Listens for the event raised when an edit designer starts, works on, ends or cancels an operation.
 */
public interface AnnEditDesignerListener {
    /**
     * Called with the operation and its status.
     *
     * @param e The event data.
     */
    void onEditDesigner(AnnEditDesignerEvent e);
}
