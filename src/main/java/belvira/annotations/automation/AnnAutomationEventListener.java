package belvira.annotations.automation;

/**
 * Listens for the event raised when the automation asks for the properties of the edited object to be shown.
 */
public interface AnnAutomationEventListener {
    /**
     * Called with the automation object of the edited object; the listener may cancel.
     *
     * @param e The event data.
     */
    void onAutomationEvent(AnnAutomationEvent e);
}
