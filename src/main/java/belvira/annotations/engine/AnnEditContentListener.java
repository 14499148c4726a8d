package belvira.annotations.engine;

/**
 * Listens for the event raised when the content of an annotation object is to be edited.
 */
public interface AnnEditContentListener {
    /**
     * Called with the object whose content is edited.
     *
     * @param e The event data.
     */
    void onEditContent(AnnEditContentEvent e);
}
