package belvira.annotations.engine;

/**
 * Listens for the event raised when a run designer starts, works on, ends or cancels running an object.
 */
public interface AnnRunDesignerListener {
    /**
     * Called with the object run and the operation status.
     *
     * @param e The event data.
     */
    void onRunDesigner(AnnRunDesignerEvent e);
}
