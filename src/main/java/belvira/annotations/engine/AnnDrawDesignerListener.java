package belvira.annotations.engine;

/**
 * Listens for the event raised when a draw designer starts, works on, ends or cancels drawing an object.
 */
public interface AnnDrawDesignerListener {
    /**
     * Called with the object drawn and the operation status.
     *
     * @param e The event data.
     */
    void onDrawDesigner(AnnDrawDesignerEvent e);
}
