package belvira.annotations.engine;

/**
 * Listens for the event raised when a role is checked for an operation on an annotation object.
 */
public interface AnnGenerateRoleEventListener {
    /**
     * Called with the operation and the object it applies to.
     *
     * @param e The event data.
     */
    void onAnnGenerateRoleEvent(AnnOperationInfoEvent e);
}
