package belvira.annotations.automation;

import belvira.annotations.engine.AnnToolTipEvent;

/**
 * Listens for the event raised when the automation asks for a tool tip of the object under the pointer, or for hiding it.
 */
public interface AnnToolTiptListener {
    /**
     * Called with the object and its bounds; a null object hides the tool tip.
     *
     * @param e The event data.
     */
    void onToolTip(AnnToolTipEvent e);
}
