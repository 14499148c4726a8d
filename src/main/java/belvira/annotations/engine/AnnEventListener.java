package belvira.annotations.engine;

import belvira.LeadEvent;

/**
 * Listens for the event raised when a plain annotation event is raised (current object, user mode, undo/redo, designer or container changes).
 */
public interface AnnEventListener {
    /**
     * Called when the event is raised.
     *
     * @param e The event data.
     */
    void onAnnEvent(LeadEvent e);
}
