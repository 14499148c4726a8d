package belvira.annotations.automation;

/**
 * Listens for the event raised when the automation asks for the cursor that fits the designer and thumb under the pointer.
 */
public interface AnnSetCursorListener {
    /**
     * Called with the designer type, the object and the thumb.
     *
     * @param e The event data.
     */
    void setCursor(AnnCursorEvent e);
}
