package belvira.annotations.engine;

/**
 * Listens for the event raised when the user asks to lock an annotation object.
 */
public interface AnnLockEventListener {
    /**
     * Called before the object is locked; the listener may cancel or supply the password.
     *
     * @param e The event data.
     */
    void lock(AnnLockObjectEvent e);
}
