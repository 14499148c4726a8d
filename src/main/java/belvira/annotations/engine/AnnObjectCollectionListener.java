package belvira.annotations.engine;

/**
 * Listens for the event raised when an object is added to or removed from a container.
 */
public interface AnnObjectCollectionListener {
    /**
     * Called with the container and the object.
     *
     * @param e The event data.
     */
    void onObjectCollection(AnnObjectCollectionEvent e);
}
