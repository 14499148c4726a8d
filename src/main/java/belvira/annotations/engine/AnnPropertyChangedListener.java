package belvira.annotations.engine;

/**
 * Listens for the event raised when a property of an annotation object, font, stroke or label changes.
 */
public interface AnnPropertyChangedListener {
    /**
     * Called after the property has changed.
     *
     * @param e The event data.
     */
    void propertyChanged(AnnPropertyChangedEvent e);
}
