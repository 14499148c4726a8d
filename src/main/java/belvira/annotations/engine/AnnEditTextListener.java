package belvira.annotations.engine;

/**
 * Listens for the event raised when the text of a text annotation object is to be edited.
 */
public interface AnnEditTextListener {
    /**
     * Called with the text object and the bounds of its text.
     *
     * @param e The event data.
     */
    void onEditText(AnnEditTextEvent e);
}
